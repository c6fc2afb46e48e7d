/**
 * This class represents a regular tetrahedron with unit edge length and its base in the X-Z plane.
 * 
 */
public class TetrahedronModel extends Model {

    /**
     * Constructor for a TetrahedronModel.
     *
     */
    public TetrahedronModel() {
    	
    	// Compute locations of vertices and normals of the tetrahedron
    	double sqrt3 = Math.sqrt(3.0);
    	double sqrt2 = Math.sqrt(2.0);
    	Vertex v[] = new Vertex[4];

	    v[0] = new Vertex( 1.0/sqrt3,                 0.0,          0.0  );
	    v[1] = new Vertex(-1.0/(2.0*sqrt3),           0.0,          0.5  );
	    v[2] = new Vertex(-1.0/(2.0*sqrt3),           0.0,         -0.5  );
	    v[3] = new Vertex( 0.0,        sqrt2/sqrt3,             0.0  );

	    // Make four triangles
	    Triangle t[] = new Triangle[4];

	    int i = 0;
	    
	    // Normal for the bottom facet
	    Vector n = new Vector(0,-1,0);
	    v[0].n = n;
	    v[1].n = n;
	    v[2].n = n;
	   	t[i++] = new Triangle(v[0],v[1],v[2]);
	   	
	    // Get normal for facet 1
	    n = (v[1].minus(v[0])).crossProduct(v[3].minus(v[0]));
	    n = n.normalize();
	    v[0].n = n;
	    v[1].n = n;
	    v[3].n = n;
	   	t[i++] = new Triangle(v[0],v[1],v[3]);
	   	
	    // Get normal for facet 2
	    n = (v[2].minus(v[1])).crossProduct(v[3].minus(v[1]));
	    n = n.normalize();
	    v[1].n = n;
	    v[2].n = n;
	    v[3].n = n;
	   	t[i++] = new Triangle(v[1],v[2],v[3]);
	    
	    // Get normal for facet 3
	    n = (v[0].minus(v[2])).crossProduct(v[3].minus(v[2]));
	    n = n.normalize();
	    v[2].n = n;
	    v[0].n = n;
	    v[3].n = n;
	   	t[i++] = new Triangle(v[2],v[0],v[3]);

	   	// Add triangles to list of facets in model
	    for (i = 0; i < t.length; i++) {
	    	triangleList.add(t[i]);
	    	}
   	
		
    }
   	
    
}
