import java.awt.Color;
import java.util.LinkedList;

public class Triangle
{
	// Triangles comprises 3 Vertices
	public Vertex[] v = new Vertex[3];

	// Used for Texture
	public Texture tex;
	
	// Used for Materials
	public Material mtrl;
	
	// Used to store the material color fragment list for rasterized Triangle
	public LinkedList<Fragment> fragments;
	
	// Constructors of a Triangle
	// Empty Triangle
	public Triangle()
	{
		v[0] = new Vertex();
		v[1] = new Vertex();
		v[2] = new Vertex();
		tex = null;
		mtrl = null;
		fragments = null;
	}
	
	// Triangle with Vertices:  v0, v1, v2
	public Triangle(Vertex v0, Vertex v1, Vertex v2)
	{
		v[0] = new Vertex(v0);
		v[1] = new Vertex(v1);
		v[2] = new Vertex(v2);
		tex = null;
		mtrl = null;
		fragments = null;
	}
	
	// Copy constructor Triangle
	public Triangle(Triangle t)
	{
		v[0] = new Vertex(t.v[0]);
		v[1] = new Vertex(t.v[1]);
		v[2] = new Vertex(t.v[2]);
		tex = t.tex;
		mtrl = t.mtrl;
		fragments = t.fragments;
	}
	
	public void setTexture(Texture t)
	{
		this.tex = t;
	}
	
	public void setMaterial(Material m)
	{
		this.mtrl = m;
	}
	
	// Sets the color of all the vertices of the triangle
	public void setColor(Color c)
	{
		this.v[0].setColor(c);
		this.v[1].setColor(c);
		this.v[2].setColor(c);
	}
	
	// Give Triangle--Vertices form to string
	public String toString()
	{
		String result = "Triangle:\n";
		result += this.v[0].toString() + "\n";
		result += this.v[1].toString() + "\n";
		result += this.v[2].toString();

		return result;
	}

	public String toString(int vertexFields)
	{
		String result = "Triangle:\n";
		result += this.v[0].toString(vertexFields);
		result += this.v[1].toString(vertexFields);
		result += this.v[2].toString(vertexFields);

		return result;
	}
}
