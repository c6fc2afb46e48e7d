/**
 * This class represents a sphere of the given radius centered at the origin.
 * 
 */
public class SphereModel extends Model {

    /**
     * Constructor of the Sphere model with k vertices around each latitude ring and n+1 rings between the poles.
     *
     */
    public SphereModel(int k, int n, double radius) {
    	
    	// Compute locations of vertices and normals of sphere centered at origin
    	Vertex v[][] = new Vertex[n+1][k];
    	for (int j = 0; j < k; j++) {
    		double c1 = Math.cos(j*2.0*Math.PI/k);
    		double s1 = Math.sin(j*2.0*Math.PI/k);
    		for (int i = 0; i <= n; i++) {
    			double c2 = Math.cos((i+1)*Math.PI/(n+2));
    			double s2 = Math.sin((i+1)*Math.PI/(n+2));
    			v[i][j] = new Vertex(radius*s2*c1, radius*c2, radius*s2*s1);
    			v[i][j].n = new Vector(s2*c1, c2, s2*s1);
    		}
   		}
    	
    	// Create vertices for the top and bottom poles of the sphere
		Vertex top_pole    = new Vertex(0.0,  radius, 0.0);
		Vertex bottom_pole = new Vertex(0.0, -radius, 0.0);
		top_pole.n = new Vector(0.0,  1.0, 0.0);
		bottom_pole.n = new Vector(0.0, -1.0, 0.0);
    
    	// Form the cap of triangles around the top pole
    	for (int j = 0; j < k - 1; j++) {
			Triangle t = new Triangle(top_pole,v[0][j+1],v[0][j]);
			triangleList.add(t);
    	}
		Triangle t = new Triangle(top_pole,v[0][0],v[0][k-1]);
		triangleList.add(t);
    	
    	// Form the i-th band of triangles
    	for (int i = 0; i < n; i++) {
			for (int j = 0; j < k - 1; j++) {
    			// Form j-th slice of triangles
				t = new Triangle(v[i][j],v[i][j+1],v[i+1][j+1]);
				triangleList.add(t);
				t = new Triangle(v[i+1][j+1],v[i+1][j],v[i][j]);
				triangleList.add(t);
			}
			
			t = new Triangle(v[i][k-1],v[i][0],v[i+1][0]);
			triangleList.add(t);
			t = new Triangle(v[i+1][0],v[i+1][k-1],v[i][k-1]);
			triangleList.add(t);
    	}
	
		// Last line of triangles
    	for (int j = 0; j < k - 1; j++) {
			t = new Triangle(bottom_pole,v[n][j],v[n][j+1]);
			triangleList.add(t);
    	}
		t = new Triangle(bottom_pole,v[n][k-1],v[n][0]);
		triangleList.add(t);
    }
}
