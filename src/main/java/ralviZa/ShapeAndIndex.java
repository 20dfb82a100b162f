package ralviZa;

//a simple holder pairing a shape with an index
public class ShapeAndIndex {
	public MyShape shape;
	/**
	 * Both fields are public and mutable; nothing checks the index.
	 */
	public int index;
	
	public ShapeAndIndex(MyShape shape, int index) {
		this.shape = shape;
		this.index = index;
	}	
}
