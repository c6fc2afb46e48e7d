/*
 * Paints each vertex c1 or c2 by which band of width spacing along x it falls in, giving stripes;
 * processModel changes the model's vertices in place and returns the same model.
 */
import java.awt.Color;

/**
 * Color the vertices based on their x coordinate
 */
public class ColorShader implements PipelineStage {

    private Color c1;
    private Color c2;
    private double spacing;

    public ColorShader (Color c1, Color c2, double spacing) {
        this.c1 = c1;
        this.c2 = c2;
        this.spacing = spacing;
    }

    public Model processModel (Model m) {

        for (Triangle t : m.triangleList) {
            double x0 = t.v[0].x;
            double x1 = t.v[1].x;
            double x2 = t.v[2].x;

            // An even band index picks c1: with spacing 1, x = 2.3 floors to 2, giving c1, while x
            // = -0.5 floors to -1, whose remainder is -1, giving c2.
            if (0f == Math.floor(x0/spacing) % 2) {
                t.v[0].setColor(this.c1);
            } else {
                t.v[0].setColor(this.c2);
            }

            if (0f == Math.floor(x1/spacing) % 2) {
                t.v[1].setColor(this.c1);
            } else {
                t.v[1].setColor(this.c2);
            }

            if (0f == Math.floor(x2/spacing) % 2) {
                t.v[2].setColor(this.c1);
            } else {
                t.v[2].setColor(this.c2);
            }
        }

        return m;
    } // processModel
}
