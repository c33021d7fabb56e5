/*
 * Panel that shows "line color = " and the given colour's name drawn in that colour; showColor
 * stores both and repaints.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

class FunctionPanel extends Panel
{
	String colorString	= "black";
	Color color				= Color.black;

	public FunctionPanel() {
	}

	public void showColor(String colorString, Color color)
	{
	    this.colorString = colorString;
	    this.color = color;
	    repaint();
	}

	public void paint(Graphics g)
	{
		g.setColor(Color.black);
		g.drawString("line color = ", 0,250);

		g.setColor(color);
		g.drawString(colorString, 80,250);
	}

}
