import java.util.LinkedList;

public class Model
{
   // Linked List of Triangles that comprise the Model
   public LinkedList<Triangle> triangleList = new LinkedList<Triangle>();

   // Matrix initialized to the identity Matrix.  Contains the current Model
   // transformation.
   public Matrix modelMatrix;

   // Boolean that turns on and off the color interpolation
   public boolean bilerp_flag;

   // Perform Back Face Culling for this Model
   public boolean doBackFaceCulling;

   // Front Facing is Counter-Clockwise for this Model
   // If this is false, Clockwise will be Front Facing
   public boolean frontFacingIsCCW;
   
   // Perform lighting for this Model
   public boolean doLighting;
   
   // Perform lighting for this Model using Smooth Shading
   // If this is false, Flat Shading will be used.
   public boolean doSmoothLighting;
   
   // Perform lighting for this Model using Opengl-style Lighting
   // If this is false, Newell-style lighting will be used
   public boolean doOpenglLighting;
   
   // Use this vertex number for Texture/Bump Map purposes
   public int useVertexNumber;
   
   // Use the Half Vector Blinn Lighting approximation model
   public boolean useHalfVector;
   
   // Perform Smooth Shading for this Model
   // If this is false, Flat Shading will be used
   public boolean doSmoothShading;
   
   // Perform transparancy for this Model
   // Alpha values for color components will be used in blending
   public boolean doTransparancy;

   // Constructor - default Model with Identity Matrix
   public Model()
   {
      modelMatrix = new Matrix(1.0);
      bilerp_flag = false;
      doBackFaceCulling = false;
      frontFacingIsCCW = true;
      doLighting = false;
      doSmoothLighting = true;
      doOpenglLighting = false;
      useVertexNumber = 0;
      useHalfVector = false;
      doSmoothShading = true;
      doTransparancy = false;
   }
   
   // Copy constructor Model
   public Model(Model model)
   {
	   this.modelMatrix = model.modelMatrix;
	   this.bilerp_flag = model.bilerp_flag;
	   this.frontFacingIsCCW = model.frontFacingIsCCW;
	   this.doBackFaceCulling = model.doBackFaceCulling;
	   this.doLighting = model.doLighting;
	   this.doSmoothLighting = model.doSmoothLighting;
	   this.doOpenglLighting = model.doOpenglLighting;
	   this.useVertexNumber = model.useVertexNumber;
	   this.useHalfVector = model.useHalfVector;
	   this.doSmoothShading = model.doSmoothShading;
	   this.doTransparancy = model.doTransparancy;
   }
   
   //-----------
   //Adds Triangle t to the Model
   //-----------
   public void addTriangle(Triangle t)
   {
      triangleList.add(t);
   }

   //-----------
   //Modeling Matrix Transformation
   //-----------
   public void model2Identity()
   {
      modelMatrix = new Matrix(1.0);
   }

   public void modelMult(Matrix m)
   {
      modelMatrix = modelMatrix.times(m);
   }

   public void modelRotate(double theta, double x, double y, double z)
   {
      modelMatrix = modelMatrix.times(new Matrix(theta, x, y, z));
   }

   public void modelScale(double x, double y, double z)
   {
      modelMatrix = modelMatrix.times(new Matrix(x, y, z));
   }

   public void modelTranslate(double x, double y, double z)
   {
      modelMatrix = modelMatrix
            .times(new Matrix(new Vector(x, y, z)));
   }

   //-----------
   //to String
   //-----------
   public String toString()
   {
      String result = "";

	  result += "This Model has " + triangleList.size() + " triangles\n";
      result += "doBackFaceCulling = " + doBackFaceCulling + "\n";
      result += "frontFacingIsCCW = " + frontFacingIsCCW + "\n";
      result += "doLighting = " + doLighting + "\n";
      result += "doSmoothLighting = " + doSmoothLighting + "\n";
      result += "doOpenglLighting = " + doOpenglLighting + "\n";
      result += "useVertexNumber = " + useVertexNumber + "\n";
      result += "useHalfVector = " + useHalfVector + "\n";
      result += "doSmoothShading = " + doSmoothShading + "\n";
      result += "doTransparancy = " + doTransparancy + "\n";

      return result;
   }

   public String printVertices()
   {
      String result = "";

      // Based on env 'PrintLevel' call printVertices(number)
      String printString = System.getenv("PrintLevel");

      if (printString != null)
      {
         int vertexFields = Integer.parseInt(printString);
         result += printVertices(vertexFields);
      }

      return result;
   }
   
   public String printVertices(int vertexFields)
   {
      // Print out this Model's vertices
      String result = toString();

      for (Triangle t : triangleList)
      {
         result += t.toString(vertexFields);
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
      // Print out this Model's matrices

      String result = "";

      if ((matrixFields & 4) == 4) {
		  result += modelMatrix.toString();
	  }

      return result;
   }
}
