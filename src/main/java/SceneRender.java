/*
 * Runs each model of a scene through an ordered list of pipeline stages and collects the results
 * into a new scene. In renderScene, the model returned by each stage is fed to the next stage, and
 * whatever the last stage returns is added to the output scene. Between stages, printVertices can
 * dump vertices to standard error for stages chosen by environment variables. The index-based
 * methods edit the shared stage list, so they change the order that every later call to
 * renderScene uses.
 */
import java.util.Vector;

public class SceneRender {

    // The pipeline is a vector of PipelineStages - ordering is important.
    private Vector<PipelineStage> pipeline = new Vector<PipelineStage>();
    private Scene scene;
    private FrameBuffer fb;

    /**
     * Leaves the pipeline empty and fb null, so renderScene adds each model unchanged unless
     * stages are added first.
     */
    public SceneRender(Scene scene) {
        this.scene = scene;
    }

    /**
     * The default list has 14 stages, numbered 0 to 13 when printed.
     */
    public SceneRender(Scene scene, FrameBuffer fb) {
        this.scene = scene;
        this.fb = fb;

        // Default pipeline - feel free to change if you wish
        pipeline.add(new P0_DuplicateModel());
        pipeline.add(new P1_Model2World());
        pipeline.add(new P2_World2View(scene));
        pipeline.add(new P3_BackFaceCulling());
        pipeline.add(new P4_LightingFlat(scene));
        pipeline.add(new P4_LightingSmooth(scene));
        pipeline.add(new P5_View2Clip(scene));
        pipeline.add(new P6_Clipping());
        pipeline.add(new P7_Clip2NDC());
        pipeline.add(new P8_NDC2VP(fb));
        pipeline.add(new P9_Rasterize());
        pipeline.add(new P10_FragmentShaderColor());
        pipeline.add(new P10_FragmentShaderTexture());
        pipeline.add(new P11_Fragments2FB(fb));
    }

    public Scene renderScene() {
        
        System.err.print(scene.printMatrices());
        // Create the rendered scene, pass through renderedScene matrices
        Scene renderedScene = new Scene(scene);
        
        // Pass each model through the pipeline

        for (Model model : scene.modelList) {

            System.err.print(model.printMatrices());
            // Counts from 0 for each model, so the same stage always gets the same number,
            // whichever model is passed.
            int stageNumber = 0;
            for (PipelineStage ps : pipeline) {
                model = ps.processModel(model);
                printVertices(model, stageNumber);
                stageNumber++;
            }

            renderedScene.addModel(model);
        }
        return renderedScene;
    }

    public void addPipelineStage(PipelineStage ps) {
        // Add to end of pipeline
        pipeline.add(ps);
    }

    public void replacePipelineStage(int index, PipelineStage ps) {
        // Replace pipeline stage at index
        pipeline.set(index, ps);
    }

    public void insertPipelineStage(int index, PipelineStage ps) {
        // Add at position
        pipeline.add(index, ps);
    }

    public PipelineStage removePipelineStage(int index) {
        // Return removed stage
        return pipeline.remove(index);
    }

    /**
     * Lists the fully qualified stage class names, one per line, in pipeline order, which is the
     * order they run in.
     */
    @Override
    public String toString() {
        String result = "";
        // Pipeline stages
        for (PipelineStage ps : pipeline)
            result = result + ps.getClass().getName() + "\n";
        return result;
    }

  /**
   * Turns the stage number into a one-bit mask: stage 3 shifts twice to give 4. Because the loop
   * starts at 1, stages 0 and 1 both give 1.
   */
  public static void printVertices(Model model, int stageNo) {
    int stageFlag = 1;
    for (int i = 1; i < stageNo; i++) {
        stageFlag = stageFlag << 1;
    }

    // Setting the variable PipeLineN, with any value, sets bit N-1. So PipeLine3 prints stage 3,
    // and PipeLine1 prints both stage 0 and stage 1.
    int debugStages = 0;
    if (System.getenv("PipeLine1") != null) {
      debugStages += 1 << 0;
    }
    if (System.getenv("PipeLine2") != null) {
      debugStages += 1 << 1;
    }
    if (System.getenv("PipeLine3") != null) {
      debugStages += 1 << 2;
    }
    if (System.getenv("PipeLine4") != null) {
      debugStages += 1 << 3;
    }
    if (System.getenv("PipeLine5") != null) {
      debugStages += 1 << 4;
    }
    if (System.getenv("PipeLine6") != null) {
      debugStages += 1 << 5;
    }
    if (System.getenv("PipeLine7") != null) {
      debugStages += 1 << 6;
    }
    if (System.getenv("PipeLine8") != null) {
      debugStages += 1 << 7;
    }
    if (System.getenv("PipeLine9") != null) {
      debugStages += 1 << 8;
    }
    if (System.getenv("PipeLine10") != null) {
      debugStages += 1 << 9;
    }
    if (System.getenv("PipeLine11") != null) {
      debugStages += 1 << 10;
    }
    if (System.getenv("PipeLine12") != null) {
      debugStages += 1 << 11;
    }
    if (System.getenv("PipeLine13") != null) {
      debugStages += 1 << 12;
    }
    if (System.getenv("PipeLine14") != null) {
      debugStages += 1 << 13;
    }
    if (System.getenv("PipeLine15") != null) {
      debugStages += 1 << 14;
    }
    if (System.getenv("PipeLine16") != null) {
      debugStages += 1 << 15;
    }

    if ((stageFlag & debugStages) != 0) {
      System.err.printf(
          "================= Stage P%d begin ===========\n",
          stageNo);
      System.err.print(model.printVertices());
      System.err.printf(
          "================= Stage P%d end =============\n",
          stageNo);
    }

  }
}
