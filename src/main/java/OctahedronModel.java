/**
 * This class represents an octahedron with unit edge length centered at the origin.
 * 
 */
public class OctahedronModel extends Model {

    /**
     * Constructor for an OctahedronModel.
     *
     */
    public OctahedronModel() {
    	
    	// Compute locations of vertices and normals of octahedron centered at the origin
    	double sqrt3 = Math.sqrt(3.0);
    	double sqrt2 = Math.sqrt(2.0);
    	Vertex v[] = new Vertex[6];

	    v[0] = new Vertex( 0.5,          0.0,               0.5  );
	    v[1] = new Vertex( 0.5,          0.0,              -0.5  );
	    v[2] = new Vertex(-0.5,          0.0,              -0.5  );
	    v[3] = new Vertex(-0.5,          0.0,               0.5  );
	    v[4] = new Vertex( 0.0,        +1.0/sqrt2,          0.0  );
	    v[5] = new Vertex( 0.0,        -1.0/sqrt2,          0.0  );

	    // Make eight triangles
	    Triangle t[] = new Triangle[8];

	    int i = 0;
	    
	    // Get normal for facet 0
	    Vector n = (v[1].minus(v[0])).crossProduct(v[4].minus(v[0]));
	    n = n.normalize();
	    v[0].n = n;
	    v[1].n = n;
	    v[4].n = n;
	   	t[i++] = new Triangle(v[0],v[1],v[4]);
	   	
	    // Get normal for facet 1
	    n = (v[2].minus(v[1])).crossProduct(v[4].minus(v[1]));
	    n = n.normalize();
	    v[1].n = n;
	    v[2].n = n;
	    v[4].n = n;
	   	t[i++] = new Triangle(v[1],v[2],v[4]);
	    // Get normal for facet 2
	    n = (v[3].minus(v[2])).crossProduct(v[4].minus(v[2]));
	    n = n.normalize();
	    v[2].n = n;
	    v[3].n = n;
	    v[4].n = n;
	   	t[i++] = new Triangle(v[2],v[3],v[4]);
	    
	    // Get normal for facet 3
	    n = (v[0].minus(v[3])).crossProduct(v[4].minus(v[3]));
	    n = n.normalize();
	    v[3].n = n;
	    v[0].n = n;
	    v[4].n = n;
	   	t[i++] = new Triangle(v[3],v[0],v[4]);
	   	
	    // Get normal for facet 4
	    n = (v[0].minus(v[1])).crossProduct(v[5].minus(v[1]));
	    n = n.normalize();
	    v[0].n = n;
	    v[1].n = n;
	    v[5].n = n;
	   	t[i++] = new Triangle(v[1],v[0],v[5]);
	   	
	    // Get normal for facet 5
	    n = (v[1].minus(v[2])).crossProduct(v[5].minus(v[2]));
	    n = n.normalize();
	    v[1].n = n;
	    v[2].n = n;
	    v[5].n = n;
	   	t[i++] = new Triangle(v[2],v[1],v[5]);
	   	
	    // Get normal for facet 6
	    n = (v[2].minus(v[3])).crossProduct(v[5].minus(v[3]));
	    n = n.normalize();
	    v[2].n = n;
	    v[3].n = n;
	    v[5].n = n;
	   	t[i++] = new Triangle(v[3],v[2],v[5]);
	    
	    // Get normal for facet 7
	    n = (v[3].minus(v[0])).crossProduct(v[5].minus(v[0]));
	    n = n.normalize();
	    v[3].n = n;
	    v[0].n = n;
	    v[5].n = n;
	   	t[i++] = new Triangle(v[0],v[3],v[5]);

	   	// Add triangles to list of facets in model
	    for (i = 0; i < t.length; i++) {
	    	triangleList.add(t[i]);
	    }

	    return;
    }
   	
}
