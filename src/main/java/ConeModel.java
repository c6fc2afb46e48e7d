/**
 * This class represents a cone with its base in the X-Z plane and its apex at height h.
 * 
 */
public class ConeModel extends Model {

    /**
     * Constructor of the Cone model with k vertices around each ring and n+1 rings between apex and base.
     *
     */
    public ConeModel(int k, int n, double radius, double h) {
    	
    	// Compute locations of vertices and normals of the cone with its base at the origin
    	Vertex v[][] = new Vertex[n+1][k];
    	for (int j = 0; j < k; j++) {
    		double c = Math.cos(j*2.0*Math.PI/k);
    		double s = Math.sin(j*2.0*Math.PI/k);
    		for (int i = 0; i <= n; i++) {
    			double rr = (double)(i+1)/(n+1)*radius;
    			v[i][j] = new Vertex(rr*c, h-(i+1)*h/(n+1), rr*s);
    			double L = Math.sqrt(radius*radius+h*h);
    			v[i][j].n = new Vector(c*h/L, radius/L, s*h/L);
    		}
   		}
    	
    	// Create vertices for apex and bottom of cone
		Vertex top_center    = new Vertex(0.0,     h, 0.0);
		Vertex bottom_center = new Vertex(0.0, 0.0, 0.0);
		bottom_center.n = new Vector(0.0, -1.0, 0.0);
    	
    	// Form j-th strip of triangles
    	for (int i = 0; i < n; i++) {
    		for (int j = 0; j < k - 1; j++) {
    			
    			// Form j-th slice of triangles
    			Triangle t = new Triangle(v[i][j],v[i][j+1],v[i+1][j+1]);
    			triangleList.add(t);
	    		t = new Triangle(v[i+1][j+1],v[i+1][j],v[i][j]);
	    		triangleList.add(t);
    		}
    		
			Triangle t = new Triangle(v[i][k-1],v[i][0],v[i+1][0]);
			triangleList.add(t);
    		t = new Triangle(v[i+1][0],v[i+1][k-1],v[i][k-1]);
    		triangleList.add(t);
    	}
    	
    	// Form top triangles
    	for (int j = 0; j < k - 1; j++) {
    		top_center.n = v[0][j].n;
    		Triangle t = new Triangle(top_center,v[0][j+1],v[0][j]);
    		triangleList.add(t);
    	}
   		top_center.n = v[0][k-1].n;
		Triangle t = new Triangle(top_center,v[0][0],v[0][k-1]);
		triangleList.add(t);
    
    	// Form bottom triangles
        for (int j = 0; j < k - 1; j++) {
    		v[n][j].n = new Vector(0.0, -1.0, 0.0);
    		v[n][j+1].n = new Vector(0.0, -1.0, 0.0);
    		t = new Triangle(bottom_center,v[n][j],v[n][j+1]);
    		triangleList.add(t);
    	}
        v[n][k-1].n = new Vector(0.0, -1.0, 0.0);
		v[n][0].n = new Vector(0.0, -1.0, 0.0);
		t = new Triangle(bottom_center,v[n][k-1],v[n][0]);
	    triangleList.add(t);
    }
}
