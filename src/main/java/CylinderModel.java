/**
 * This class represents a cylinder of the given radius centered at the origin, extending from -h to h along Y.
 * 
 */
public class CylinderModel extends Model {

    /**
     * Constructor of the Cylinder model with k vertices around each ring and n+1 rings from top to bottom.
     *
     */
    public CylinderModel(int k, int n, double radius, double h) {
    	
    	// Compute locations of vertices and normals of cylinder centered at origin
    	Vertex v[][] = new Vertex[n+1][k];
    	for (int j = 0; j < k; j++) {
    		double c = Math.cos(j*2.0*Math.PI/k);
    		double s = Math.sin(j*2.0*Math.PI/k);
    		for (int i = 0; i <= n; i++) {
    			v[i][j] = new Vertex(radius*c, h-i*(2.0*h/n), radius*s);
    			v[i][j].n = new Vector(c, 0.0, s);
    		}
   		}
    	
    	// Create vertices for top and bottom of cylinder
		Vertex top_center    = new Vertex(0.0,     h, 0.0);
		top_center.n = new Vector(0.0, 1.0, 0.0);
		Vertex bottom_center = new Vertex(0.0,    -h, 0.0);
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
    		v[0][j+1].n = new Vector(0.0, 1.0, 0.0);
    		v[0][j].n = new Vector(0.0, 1.0, 0.0);
    		Triangle t = new Triangle(top_center,v[0][j+1],v[0][j]);
    		triangleList.add(t);
    	}
   		v[0][0].n = new Vector(0.0, 1.0, 0.0);
    	v[0][k-1].n = new Vector(0.0, 1.0, 0.0);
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
