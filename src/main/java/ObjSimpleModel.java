/*
 * Builds a triangle model from OBJ text in one pass. Each "v" line appends a vertex to a list, and
 * each "f" line looks its corners up in that list and fans them into triangles. Corners are shared
 * Vertex objects, so a vertex used by several faces carries one color in all of them. A vertex
 * must come before any face that uses it.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This is a model read from the vertices ("v x y z") and faces ("f i j k ...") of a Wavefront OBJ file.
 * Every other line of the file is passed over.
 * 
 */
public class ObjSimpleModel extends Model {

    /**
     * Constructor for a white ObjSimpleModel.
     *
     */
    public ObjSimpleModel(File file) {
    	this(file, false);
    }

    /**
     * Constructor for an ObjSimpleModel, each of whose vertices gets a random color when randomColors is true.
     *
     */
    public ObjSimpleModel(File file, boolean randomColors) {
    	ArrayList<Vertex> vertices = new ArrayList<Vertex>();

    	try {
    		BufferedReader in = new BufferedReader(new FileReader(file));
    		String line;
    		while (null != (line = in.readLine())) {
    			// A blank line splits into a single empty token, which matches neither branch.
    			String[] tokens = line.trim().split("\\s+");

    			if (tokens[0].equals("v")) {
    				Vertex v = new Vertex(Double.parseDouble(tokens[1]),
    				                      Double.parseDouble(tokens[2]),
    				                      Double.parseDouble(tokens[3]));
    				if (randomColors) v.setColorRandom();
    				vertices.add(v);
    			} else if (tokens[0].equals("f")) {
    				// Indices count from 1; of "i/t/n" only i is used
    				Vertex[] face = new Vertex[tokens.length - 1];
    				for (int i = 1; i < tokens.length; i++) {
    					// Example: "3//1" splits on "/" to "3", which gives list index 2.
    					face[i-1] = vertices.get(Integer.parseInt(tokens[i].split("/")[0]) - 1);
    				}

    				// Fan the face into triangles
    				for (int i = 1; i < face.length - 1; i++) {
    					// A face 1 2 3 4 yields triangles (1, 2, 3) and (1, 3, 4); a face with
    					// three corners yields one triangle.
    					triangleList.add(new Triangle(face[0], face[i], face[i+1]));
    				}
    			}
    		}
    		in.close();
    	} catch (IOException e) {
    		e.printStackTrace(System.err);
    		System.err.printf("ERROR! Could not read model %s\n", file);
    		System.exit(-1);
    	}
    }
}
