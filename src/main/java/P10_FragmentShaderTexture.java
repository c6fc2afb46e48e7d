//Color the fragments of each textured triangle from its texture
public class P10_FragmentShaderTexture implements PipelineStage
{
  public Model processModel(Model model)
  {
    for (Triangle t : model.triangleList)
    {
      // The fragments of an untextured triangle are left as they are.
      if (null == t.tex) continue;

      for (Fragment f : t.fragments)
      {
        //interpolate the texture coordinates, then scale them to texels
        double s = f.alpha * t.v[0].s + f.beta * t.v[1].s + f.gamma * t.v[2].s;
        double tt = f.alpha * t.v[0].t + f.beta * t.v[1].t + f.gamma * t.v[2].t;
        // Only the fractional part of each coordinate is used, so the texture repeats: s = 2.25 on
        // a texture two texels wide gives u = 0.5.
        double u = (s - Math.floor(s)) * t.tex.width;
        double v = (tt - Math.floor(tt)) * t.tex.height;

        double[] c;
        if (model.bilerp_flag)
        {
          //blend the four nearest texels
          double x = u - 0.5, y = v - 0.5;
          // Texel centers sit at half-integers, so the 0.5 shift picks the lower-left neighbour
          // and makes fx and fy the distances from its center.
          int x0 = (int)Math.floor(x), y0 = (int)Math.floor(y);
          double fx = x - x0, fy = y - y0;
          // x0 or y0 may be -1 or one past the edge; texel wraps them around.
          double[] c00 = texel(t.tex, x0, y0),     c10 = texel(t.tex, x0 + 1, y0);
          double[] c01 = texel(t.tex, x0, y0 + 1), c11 = texel(t.tex, x0 + 1, y0 + 1);
          c = new double[3];
          for (int k = 0; k < 3; k++)
          {
            c[k] = (1 - fy) * ((1 - fx) * c00[k] + fx * c10[k])
                 +      fy  * ((1 - fx) * c01[k] + fx * c11[k]);
          }
        }
        else
        {
          //the nearest texel
          c = texel(t.tex, (int)u, (int)v);
        }
        // The fragment's alpha is left unchanged.
        f.r = c[0];
        f.g = c[1];
        f.b = c[2];
      }
    }

    return model;
  }

  //the r, g, b color (0..1) of texel (x, y), the texture repeating outside it
  private static double[] texel(Texture tex, int x, int y)
  {
    // floorMod keeps negative indices in range: x = -1 on a width of 2 becomes 1.
    x = Math.floorMod(x, tex.width);
    y = Math.floorMod(y, tex.height);
    int i = (y * tex.width + x) * 3;
    // Masking with 0xFF reads each signed byte as 0..255, so -1 stands for 255.
    return new double[] {(tex.data[i] & 0xFF) / 255.0, (tex.data[i + 1] & 0xFF) / 255.0, (tex.data[i + 2] & 0xFF) / 255.0};
  }
}
