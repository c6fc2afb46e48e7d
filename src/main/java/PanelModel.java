import java.awt.Color;

/**
 * This is a model for a flat checkerboard panel on the X-Z plane with Y = 0.
 * 
 */
public class PanelModel extends Model {
	
	// constructor for 2 colored materials
	public PanelModel(int xLow, int xHigh, int zLow, int zHigh, Color c1, Color c2) {
		this(xLow, xHigh, zLow, zHigh, c1, c2, null, null);
	}

	// constructor for 1 colored materials 1 textured material
	public PanelModel(int xLow, int xHigh, int zLow, int zHigh, Color c, Texture tex) {
		this(xLow, xHigh, zLow, zHigh, c, null, null, tex);
	}
	
	// constructor for 2 textured materials
	public PanelModel(int xLow, int xHigh, int zLow, int zHigh, Texture tex1, Texture tex2) {
		this(xLow, xHigh, zLow, zHigh, null, null, tex1, tex2);
	}

    /**
     * Constructor for a PanelModel. The panel covers [xLow, xHigh] x {0} x [zLow, zHigh] in X x Y x Z.
     *
     */
    public PanelModel(int xLow, int xHigh, int zLow, int zHigh, Color c1, Color c2, Texture tex1, Texture tex2) {	
    	// Allocate storage for vertices within panel
    	Vertex v[][] = new Vertex[xHigh-xLow+1][zHigh-zLow+1];

    	// Compute vertex positions and normals
    	Vector n = new Vector(0,1,0);
    	for (int x = xLow; x <= xHigh; x++)
    		for (int z = zLow; z <= zHigh; z++) {
    			v[x-xLow][z-zLow] = new Vertex(x, 0, z);
    			v[x-xLow][z-zLow].n = n;
    			v[x-xLow][z-zLow].setColorRandom();
    			v[x-xLow][z-zLow].s = x;
    			v[x-xLow][z-zLow].t = z;
    		}

    	// Form triangle element array - 2 * (xHigh-xLow) * (zHigh - zLow) elements
    	for (int x = 0; x < xHigh-xLow; x++) {
    		for (int z = 0; z < zHigh-zLow; z++) {
    			// Form slice triangles
    			Triangle t1 = new Triangle(v[x][z],v[x][z+1],v[x+1][z+1]);
    			Triangle t2 = new Triangle(v[x+1][z+1],v[x+1][z],v[x][z]);
			
				// Set color or texture
				if ((x+z)%2 == 0) {
					if (null != c1) {
						t1.setColor(c1);
						t2.setColor(c1);
					} else if (null != tex1) {
						t1.setTexture(tex1);
						t2.setTexture(tex1);
					}
				} else {
					if (null != c2) {
						t1.setColor(c2);
						t2.setColor(c2);
					} else if (null != tex2) {
						t1.setTexture(tex2);
						t2.setTexture(tex2);
					}
				}
				
    			// Add slice triangles to list
    			triangleList.add(t1);
    			triangleList.add(t2);
    			
    		}
    	}
    }
}
