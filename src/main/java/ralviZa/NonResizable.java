package ralviZa;

//interface for marking shapes that should be unresizeable (like the MyUnicornSparkles class)
public interface NonResizable {
	// empty interface for labeling
}
