/*
 * Empty marker interface carried by the image shapes MyEiffelTower and MyUnicorn.
 */
package ralviZa;

public interface HasItsOwnImageCursor {

}
