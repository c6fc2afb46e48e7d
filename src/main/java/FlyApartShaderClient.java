/*
 * Renders the four-model scene through a SceneRender whose stage at index 3 is replaced by a
 * FlyApartShader, and writes 51 PPM frames while the push-out distance grows.
 */
import java.awt.Color;
import java.io.File;

public class FlyApartShaderClient {

	public static void main(String[] args) {

		Model horse = new ObjSimpleModel(new File("../resources/horse.obj"));
		for (Triangle t : horse.triangleList) {
			t.v[0].setColorRandom();
			t.v[1].setColorRandom();
			t.v[2].setColorRandom();
		}
		horse.doBackFaceCulling = true;
		horse.modelScale(0.5, 0.5, 0.5);
		horse.modelTranslate(-4.0, 0.0, -4.0);
		horse.modelRotate(90.0, 0.0, 1.0, 0.0);

		Model icosRhombDodecSmall = new ObjSimpleModel(new File("../resources/small_rhombicosidodecahedron.obj"), true);
		icosRhombDodecSmall.doBackFaceCulling = true;
		icosRhombDodecSmall.modelScale(0.3, 0.3, 0.3);
		icosRhombDodecSmall.modelTranslate(5.0, 0.0, 5.0);

		Model icosRhombDodecBig = new ObjSimpleModel(new File("../resources/great_rhombicosidodecahedron.obj"), true);
		icosRhombDodecBig.doBackFaceCulling = true;
		icosRhombDodecBig.modelScale(0.2, 0.2, 0.2);
		icosRhombDodecBig.modelTranslate(0.0, 0.0, 0.0);

		Model apple = new ObjSimpleModel(new File("../resources/apple.obj"), true);
		apple.doBackFaceCulling = true;
		apple.modelTranslate(0.0, 2.0, 0.0);
		apple.modelScale(2.0, 2.0, 2.0);
		apple.modelRotate(90.0, 0.0, 0.0, 1.0);

		// Let's set up the Scene and insert our models into it.
		Scene scene = new Scene();
		scene.modelList.add(horse);
		scene.modelList.add(icosRhombDodecSmall);
		scene.modelList.add(icosRhombDodecBig);
		scene.modelList.add(apple);

		scene.view2Identity();
		scene.proj2Identity();
		scene.projPerspective(45.0, 1.0, 1.0, 20.0);
		scene.viewLookAt(0, 0, 10, 0, 0, 0, 0, 1, 0);

		// Let's initialize the FrameBuffer.
		FrameBuffer frameBuffer = new FrameBuffer(512, 512);
		frameBuffer.clearFB(Color.darkGray);

		// Starting at 0.0 leaves the first frame undisplaced.
		FlyApartShader flyApartShader = new FlyApartShader(0.0);

		// Let's set up our SceneRender
		SceneRender sceneRender = new SceneRender(scene, frameBuffer);
		// Stages are removed from the highest index first, so if removal shifts later stages, each
		// index still names its original stage. The shader then fills position 3.
		sceneRender.removePipelineStage(12);
		sceneRender.removePipelineStage(5);
		sceneRender.removePipelineStage(4);
		sceneRender.removePipelineStage(3);
		sceneRender.insertPipelineStage(3, flyApartShader);

		System.err.println(sceneRender);

		// Animate the Scene.
		double counter = 0.0;
		for (int i = 0; i <= 50; i++) {
			// Clearing each frame keeps the previous render out of the new image.
			frameBuffer.clearFB(Color.darkGray);

			sceneRender.renderScene();

			frameBuffer.dumpFB2File(String.format("PPM_FlyApartShaderClient_Frame%02d.ppm", i));
			// The distance is raised after rendering, so frame i uses 0.02 * i. Frame 0 uses 0.0
			// and frame 50 about 1.0, with slight floating-point drift from the repeated addition.
			counter += 0.02;
			flyApartShader.setDistance(counter);
		}
	}
}
