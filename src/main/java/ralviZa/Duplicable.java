/*
 * Empty marker interface, implemented by every shape here except MyUnicorn.
 */
package ralviZa;

public interface Duplicable {
}
