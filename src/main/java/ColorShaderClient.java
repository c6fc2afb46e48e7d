/*
 * Renders a horse, a sphere and an apple from three renderers that share one scene, one frame
 * buffer and one ColorShader, placing each result in its own 400-pixel-wide panel of a 1200x400
 * image. Each renderer has pipeline stages 12, 5 and 4 removed and the shader inserted at a
 * different index (1, 2 or 3), so the three panels show the same scene under different pipelines.
 * One image is written for the starting view, then 36 more as the view turns about the y-axis.
 */
import java.awt.Color;
import java.io.File;

public class ColorShaderClient {

    public static void main(String[] args) {

        Model horse = new ObjSimpleModel(new File("../resources/horse.obj"));
        // The same culling flag is set on all three models, so the panels differ only by pipeline.
        horse.doBackFaceCulling = true;
        horse.modelTranslate(-2.0, 0.0, 0.0);
        horse.modelScale(0.5, 0.5, 0.5);

        // Sphere.
        Model sphere = new SphereModel(30, 30, 1.0);
        sphere.doBackFaceCulling = true;
        sphere.modelTranslate(3.0, 0.0, 0.0);
        sphere.modelScale(2.0, 2.0, 2.0);

        Model apple = new ObjSimpleModel(new File("../resources/apple.obj"), true);
        apple.doBackFaceCulling = true;
        apple.modelTranslate(0.0, 3.0, 0.0);
        apple.modelScale(2.0, 2.0, 2.0);


        // Let's set up the Scene and insert our models into it.
        Scene scene = new Scene();
        scene.modelList.add(horse);
        scene.modelList.add(sphere);
        scene.modelList.add(apple);

        scene.view2Identity();
        scene.proj2Identity();
        scene.projPerspective(60.0, 1.0, 1.0, 20.0);
        scene.viewLookAt(0, 0, 10, 0, 0, 0, 0, 1, 0);

        // Let's initialize the FrameBuffer.
        FrameBuffer frameBuffer = new FrameBuffer(1200, 400);
        frameBuffer.clearFB(Color.darkGray);

        ColorShader colorShader = new ColorShader(Color.red, Color.blue, 0.5);

        // Let's set up our SceneRender
        SceneRender sceneRender = new SceneRender(scene, frameBuffer);
        // The removal order matters because each index is read against the pipeline left by the
        // previous removal; going from 12 down to 4 leaves the lower indices untouched if later
        // entries shift.
        sceneRender.removePipelineStage(12);
        sceneRender.removePipelineStage(5);
        sceneRender.removePipelineStage(4);
        sceneRender.insertPipelineStage(1, colorShader);

        // Set up second SceneRender
        SceneRender sceneRender2 = new SceneRender(scene, frameBuffer);
        sceneRender2.removePipelineStage(12);
        sceneRender2.removePipelineStage(5);
        sceneRender2.removePipelineStage(4);
        sceneRender2.insertPipelineStage(2, colorShader);

        // Set up third SceneRender
        SceneRender sceneRender3 = new SceneRender(scene, frameBuffer);
        sceneRender3.removePipelineStage(12);
        sceneRender3.removePipelineStage(5);
        sceneRender3.removePipelineStage(4);
        sceneRender3.insertPipelineStage(3, colorShader);

        // Prints the three renderers to standard error so their edited pipelines can be compared
        // before rendering.
        System.err.println(sceneRender);
        System.err.println(sceneRender2);
        System.err.println(sceneRender3);

        // Render the Scenes.
        frameBuffer.setViewport(0, 0, 400, 400);
        frameBuffer.clearVP(Color.darkGray.brighter().brighter());
        sceneRender.renderScene();

        frameBuffer.setViewport(400, 0, 400, 400);
        frameBuffer.clearVP(Color.darkGray.brighter().brighter());
        sceneRender2.renderScene();

        frameBuffer.setViewport(800, 0, 400, 400);
        frameBuffer.clearVP(Color.darkGray.brighter().brighter());
        sceneRender3.renderScene();
        // The %02d pattern pads to two digits, so the first frame gets the suffix Frame00.
        frameBuffer.dumpFB2File(String.format("PPM_ColorShaderClient_Frame%02d.ppm", 0));

        // Animate the Scene.
        for (int i = 1; i <= 36; ++i) {
            // 36 steps of 10 degrees add up to 360 degrees, and the frames run from 01 to 36 after
            // the starting frame 00.
            scene.viewRotate(10.0, 0.0, 1.0, 0.0);

            // Rendering the scene with SceneRender1.
            frameBuffer.setViewport(0, 0, 400, 400);
            frameBuffer.clearVP(Color.darkGray.brighter().brighter());
            sceneRender.renderScene();

            // Rendering the scene with SceneRender2.
            frameBuffer.setViewport(400, 0, 400, 400);
            frameBuffer.clearVP(Color.darkGray.brighter().brighter());
            sceneRender2.renderScene();

            // Rendering the scene with SceneRender3.
            frameBuffer.setViewport(800, 0, 400, 400);
            frameBuffer.clearVP(Color.darkGray.brighter().brighter());
            sceneRender3.renderScene();

            frameBuffer.dumpFB2File(String.format("PPM_ColorShaderClient_Frame%02d.ppm", i));
        } // animate
    } // main
}
