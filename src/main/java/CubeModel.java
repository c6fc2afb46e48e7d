/**
 * This class inherits from the Model class and represents an xsize X ysize X zsize box with one vertex
 * at the origin and the facets aligned along the coordinate axes.
 * 
 * 
 */
public class CubeModel extends Model {

    /**
     * Constructor for a CubeModel. The box is xsize X ysize X zsize, one vertex at the origin and the facets aligned along the coordinate axes.
     *
     */
    public CubeModel(double xsize, double ysize, double zsize) {
    	
    	//  Vertices of cube
    	Vertex v[] = new Vertex[8];
    	
    	// The eight vertices of the cube
    	v[0] = new Vertex( 0.0,     0.0,   0.0  );
    	v[1] = new Vertex( 0.0+xsize,   0.0,   0.0  );
    	v[2] = new Vertex( 0.0+xsize,   0.0,   0.0+zsize);
    	v[3] = new Vertex( 0.0,     0.0,   0.0+zsize);
    	v[4] = new Vertex( 0.0,     0.0+ysize,   0.0  );
    	v[5] = new Vertex( 0.0+xsize,   0.0+ysize,   0.0  );
    	v[6] = new Vertex( 0.0+xsize,   0.0+ysize,   0.0+zsize);
    	v[7] = new Vertex( 0.0,     0.0+ysize,   0.0+zsize);

    	// Temporary variable for creating the triangles
    	Triangle t[] = new Triangle[12];

    	// A temporary variable for element indexing
    	int i = 0;
    	
    	// Bottom face
    	Vector n = new Vector(0.0,-1.0,0.0);
    	v[0].n = n;
    	v[1].n = n;
    	v[2].n = n;
    	v[3].n = n;
    	t[i++] = new Triangle(v[0],v[1],v[2]);
    	t[i++] = new Triangle(v[2],v[3],v[0]);
    	
    	// Front face
    	n = new Vector(0.0,0.0,1.0);
    	v[2].n = n;
    	v[3].n = n;
    	v[6].n = n;
    	v[7].n = n;
    	t[i++] = new Triangle(v[3],v[2],v[6]);
    	t[i++] = new Triangle(v[6],v[7],v[3]);
    	
    	// Right face
    	n = new Vector(1.0,0.0,0.0);
    	v[1].n = n;
    	v[2].n = n;
    	v[5].n = n;
    	v[6].n = n;
    	t[i++] = new Triangle(v[2],v[1],v[5]);
    	t[i++] = new Triangle(v[5],v[6],v[2]);

    	// Back face
    	n = new Vector(0.0,0.0,-1.0);
    	v[0].n = n;
    	v[1].n = n;
    	v[4].n = n;
    	v[5].n = n;
    	t[i++] = new Triangle(v[1],v[0],v[4]);
    	t[i++] = new Triangle(v[4],v[5],v[1]);
    	
       	// Left face
    	n = new Vector(-1.0,0.0,0.0);
    	v[0].n = n;
    	v[3].n = n;
    	v[7].n = n;
    	v[4].n = n;
    	t[i++] = new Triangle(v[0],v[3],v[7]);
    	t[i++] = new Triangle(v[7],v[4],v[0]);
    	
       	// Top face
    	n = new Vector(0.0,1.0,0.0);
    	v[4].n = n;
    	v[5].n = n;
    	v[6].n = n;
    	v[7].n = n;
    	t[i++] = new Triangle(v[7],v[6],v[5]);
    	t[i++] = new Triangle(v[5],v[4],v[7]);
    	

    	// Add the twelve triangles to the list of triangles
    	for (i = 0; i < t.length; i++) {
    		triangleList.add(t[i]);
    	}
    }
}
