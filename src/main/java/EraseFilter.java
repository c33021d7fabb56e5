/*
 * Image filter that turns each pixel whose red, green and blue match a set colour into opaque
 * white.
 */
import java.awt.Color;
import java.awt.image.RGBImageFilter;

class EraseFilter extends RGBImageFilter
{
    private Color eraseColor;

   	public EraseFilter(Color c)
    {
        eraseColor = c;
    }

    public int filterRGB(int x, int y, int c)
    {
        int erar = eraseColor.getRed();
        int erag	  = eraseColor.getGreen();
        int erab	  = eraseColor.getBlue();

        // Alpha is not compared, so a half-transparent match also becomes opaque white.
        if (((c>>16)&0xff) == erar &&
            ((c>>8)&0xff)  == erag  &&
            ((c>>0)&0xff)  == erab)
            return 0xffffffff;
        else
            return c;
    }

}
