/**
 * Moves one chosen vertex of every triangle toward the scene's light by a fixed distance and
 * leaves the other two in place, so each triangle tilts. The light position is carried through the
 * scene's view matrix and compared with the vertex coordinates as given. With no light set,
 * processModel warns and returns the model unchanged. vertexNumber indexes t.v, so it must be 0, 1
 * or 2.
 */
public class TiltShader implements PipelineStage {

	private Scene scene;
	private double distance;
	private int vertexNumber;

	public TiltShader(Scene scene, double distance, int vertexNumber) {
		this.scene = scene;
		this.distance = distance;
		this.vertexNumber = vertexNumber;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setVertex(int vertexNumber) {
		this.vertexNumber = vertexNumber;
	}

	public Model processModel(Model m) {

		Light light = scene.light;
		Matrix viewMatrix = scene.viewMatrix;

		if (null == light) {
			System.err.println("Warning! The Scene does not have a Light.");
			return m;
		}

		// Calculating the light's position in the eye coordinates.
		Vertex v_e = viewMatrix.times(new Vertex(light.pos));
		Vector lightPos_e = new Vector(v_e.x, v_e.y, v_e.z);

		// Displacing the chosen vertex towards the light by a certain distance.
		for (Triangle t : m.triangleList) {
			Vector vertexPos_e = new Vector(t.v[vertexNumber].x, t.v[vertexNumber].y, t.v[vertexNumber].z);
			Vector direction = lightPos_e.plus(vertexPos_e.times(-1)).normalize();

			Vector vertexPosNew_e = vertexPos_e.plus(direction.times(distance));
			t.v[vertexNumber].set(vertexPosNew_e.x, vertexPosNew_e.y, vertexPosNew_e.z);
		}

		return m;
	}
}
