/**
 * Pushes each triangle of a model along its own unit normal, the normalized cross product of edges
 * v1−v0 and v2−v0, so all three vertices move by one shared offset of length distance and the
 * triangle keeps its shape. The normal's direction follows the vertex winding. setDistance changes
 * the offset for later calls.
 */
public class FlyApartShader implements PipelineStage {
	
	private double distance;

	public FlyApartShader(double distance) {
		this.distance = distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public Model processModel(Model m) {

		for (Triangle t : m.triangleList) {
			// Calculating the normal and multiplying it by a distance
			// simulates the displacement of the vertices.
			Vector one = new Vector(t.v[1].x - t.v[0].x, t.v[1].y - t.v[0].y, t.v[1].z - t.v[0].z);
			Vector two = new Vector(t.v[2].x - t.v[0].x, t.v[2].y - t.v[0].y, t.v[2].z - t.v[0].z);

			Vector n = one.crossProduct(two).normalize().times(distance);

			Vector v0 = new Vector(t.v[0].x, t.v[0].y, t.v[0].z);
			Vector v1 = new Vector(t.v[1].x, t.v[1].y, t.v[1].z);
			Vector v2 = new Vector(t.v[2].x, t.v[2].y, t.v[2].z);

			Vector v0New = v0.plus(n);
			Vector v1New = v1.plus(n);
			Vector v2New = v2.plus(n);

			t.v[0].set(v0New.x, v0New.y, v0New.z);
			t.v[1].set(v1New.x, v1New.y, v1New.z);
			t.v[2].set(v2New.x, v2New.y, v2New.z);
		}
		return m;
	}
}
