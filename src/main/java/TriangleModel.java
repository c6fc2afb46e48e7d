/**
 * This is a model representing a triangle with vertices on the X, Y and Z axes at distances h1, h2 and h3 from the origin.
 * 
 */
public class TriangleModel extends Model {

    /**
     * Constructor for a TriangleModel.
     *
     */
    public TriangleModel(double h1, double h2, double h3) {
    	Vertex v1 = new Vertex( h1,  0.0,  0.0);
    	Vertex v2 = new Vertex(0.0,   h2,  0.0);
    	Vertex v3 = new Vertex(0.0,  0.0,   h3);
    	
    	// Unit normal of the plane through the three axis intercepts
    	double length = Math.sqrt((h2*h2*h3*h3) + 
    	(h1*h1*h3*h3) + (h1*h1*h2*h2));
    	v1.n = new Vector((h2*h3)/length, 
    	(h1*h3)/length, (h1*h2)/length);
    	v2.n = v1.n;
    	v3.n = v1.n;
    	
    	// Create the triangle
    	Triangle t = new Triangle(v1,v2,v3);
    	// Add triangle to list of facets of triangles in the model
    	triangleList.add(t);
    }
}
