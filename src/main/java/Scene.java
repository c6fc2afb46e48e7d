/*
 * Holds the models, one light, and a projection matrix and viewing matrix for a scene. Each proj*
 * and view* call multiplies a new matrix onto the current one through times, so the order of calls
 * sets the final transform. proj2Identity and view2Identity reset a matrix before a new sequence.
 * printMatrices reads the MatrixFields environment variable as a bit mask to choose which matrices
 * to print.
 */
import java.util.LinkedList;

public class Scene
{
    // Linked List of Models for a Scene
    public LinkedList<Model> modelList = new LinkedList<Model>();

    // Matrices that contain the Projection and Viewing transformations
    public Matrix projMatrix;
    public Matrix viewMatrix;

    // Single light for this Scene
    public Light   light;

    // Constructor - Scene with Identity Matrices
    public Scene()
    {
       projMatrix = new Matrix(1.0);
       viewMatrix = new Matrix(1.0);
       light      = null;
    }

    // Copy constructor Scene
    public Scene(Scene scene)
    {
       // The new Scene refers to the same Matrix and Light objects as the given one, while its
       // model list is a fresh empty list.
       this.projMatrix = scene.projMatrix;
       this.viewMatrix = scene.viewMatrix;
       this.light      = scene.light;
    }

    //-----------
    //adds a Model to the scene
    //-----------

    public void addModel(Model model)
    {
       modelList.add(model);
    }

    //-----------
    //Projection Matrix Transformations
    //-----------
    public void proj2Identity()
    {
       projMatrix = new Matrix(1.0);
    }

    public void projMult(Matrix m)
    {
       // Each call composes onto the current projection, so the same calls in a different order
       // can give a different matrix.
       projMatrix = projMatrix.times(m);
    }

    public void projPerspective(double fovy, double aspect, double zNear, double zFar)
    {
	// f is the cotangent of half the vertical field of view, with fovy in degrees, so fovy = 90
	// gives f = 1. aspect must be nonzero and zNear must differ from zFar, or the divisions fail.
	double f = 1 / Math.tan(Math.PI / 180 * fovy / 2);
	projMatrix = 
	    projMatrix.times(
		new Matrix( 
		    new Vector(f / aspect, 0,                         0,                               0),
		    new Vector(0,          f,                         0,                               0),
		    new Vector(0,          0,      (zFar + zNear) / (zNear - zFar),                     -1),
		    new Vector(0,          0, 2 * zFar * zNear / (zNear - zFar),                     0)
		    )
		);
    }

    public void projFrustum(double left, double right, double bottom, double top,
		double near, double far)
    {
	// A and B shift an off-centre frustum, so a symmetric one such as left = -1 and right = 1
	// gives A = 0.
	double A = (right + left) / (right - left);
	double B = (top + bottom) / (top - bottom);
	double C = -(far + near) / (far - near);
	double D = -2 * far * near / (far - near);
	
	projMatrix = 
	    projMatrix.times(
		new Matrix( 
		    new Vector(2*near/(right-left), 0,                  0,                  0),
		    new Vector(0,                   2*near/(top-bottom),0,                  0),
		    new Vector(A,                   B,                  C,                  -1),
		    new Vector(0,                   0,                  D,                  0)
		    )
		);
    }

    public void projOrtho(double left, double right, double bottom, double top,
		double near, double far)
    {
	// The offsets and scales map [left, right] onto [-1, 1]: with left = 0 and right = 10, the
	// scale is 0.2 and tx = -1, so x = 10 maps to 10*0.2-1 = 1.
	double tx = -(right + left) / (right - left);
	double ty = -(top + bottom) / (top - bottom);
	double tz = -(far + near) / (far - near);
	
	projMatrix = 
	    projMatrix.times(
		new Matrix( 
		    new Vector(2 / (right - left), 0,                            0,                         0),
		    new Vector(0,                  2 / (top - bottom),           0,                         0),
		    new Vector(0,                   0,                  -2 / (far - near),                  0),
		    new Vector(tx,                  ty,                             tz,                     1)
		    )
		);
    }

    //-----------
    //Viewing Matrix Transformations
    //-----------
    public void view2Identity()
    {
       viewMatrix = new Matrix(1.0);
    }

    public void viewLookAt(double eyex, double eyey, double eyez, double centerx,
          double centery, double centerz, double upx, double upy, double upz)
    {
		Vector F = new Vector(centerx - eyex, centery - eyey, centerz - eyez);
		Vector UP = new Vector(upx, upy, upz);
	
		Vector f = F.normalize();
		Vector up = UP.normalize();
		
		// s is the side axis and u is the up axis made exactly perpendicular to f. If up is
		// parallel to the view direction, the cross product is zero and s has no defined
		// direction.
		Vector s = f.crossProduct(up).normalize();
		Vector u = s.crossProduct(f);
		
		// Apply rotation matrix
		viewMatrix = viewMatrix.times(
			new Matrix(
					new Vector(s.x, u.x, -f.x, 0),
					new Vector(s.y, u.y, -f.y, 0),
					new Vector(s.z, u.z, -f.z, 0),
					new Vector(0,     0,   0,  1)
					)
				);
		
		// Apply translation matrix
		viewMatrix = viewMatrix.times(new Matrix(new Vector(-eyex, -eyey, -eyez)));
    }

    public void viewRotate(double theta, double x, double y, double z)
    {
		viewMatrix = viewMatrix.times(new Matrix(theta, x, y, z));
    }

    public void viewTranslate(double x, double y, double z)
    {
		viewMatrix = viewMatrix.times(new Matrix(new Vector(x, y, z)));
    }

    //-----------
    //to String
    //-----------
    public String toString()
    {
       String result = "";

 	   result += "This Scene has " + modelList.size() + " models\n";
       result += "light = " + light + "\n";

       int i = 0;
       for (Model m : modelList)
       {
          result += "Model " + (i++) + "\n";
          result += m.toString();
       }

       return result;
    }

    public String printMatrices()
    {
       String result = "";

       // Based on env 'MatrixFields' call printMatrices(number)
       String matrixString = System.getenv("MatrixFields");

       if (matrixString != null)
       {
          int matrixFields = Integer.parseInt(matrixString);
          result += printMatrices(matrixFields);
       }

       return result;
    }

    public String printMatrices(int matrixFields)
    {
       // Print out this Scene's matrices
 
       String result = "";
 
       // Bit 1 selects the view matrix and bit 2 the projection matrix. A value of 3 prints both,
       // with the view matrix first.
       if ((matrixFields & 1) == 1)
          result += viewMatrix.toString();
       if ((matrixFields & 2) == 2)
          result += projMatrix.toString();
 
       return result;
    }
}
