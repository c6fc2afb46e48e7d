//This interface provides input/output methods for each pipeline stage to implement
public
interface PipelineStage
{
  public Model processModel(Model model);
}
