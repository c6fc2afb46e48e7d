/*
 * Thins a model in place by removing each triangle of its list independently with the given
 * chance, then returns the same model object.
 */
import java.util.Iterator;

/**
 * Leave out each triangle with the given probability
 */
public class DropShader implements PipelineStage {

    private double probability;

    public DropShader (double probability) {
        this.probability = probability;
    }

    public Model processModel (Model m) {

        for (Iterator<Triangle> it = m.triangleList.iterator(); it.hasNext(); ) {
            it.next();
            if (Math.random() < this.probability) {
                // Removal goes through the iterator so the walk stays valid.
                it.remove();
            }
        }

        return m;
    } // processModel
}
