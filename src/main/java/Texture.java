import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Texture
{
	// Width of texture
	public int width;
	
	// Height of texture
	public int height;
	
	// Array of bytes representing the texture texels
	public byte [] data;
	
	public Texture(int width, int height, byte[] data)
	{
		this.width = width;
		this.height = height;
		this.data = data;
	}
	
	public Texture(String filename)
	{
		try
		{
			// check the magic number for a PPM ("P6") file
			DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(filename)));
			String magicNumber = Integer.toHexString(dis.readInt()).substring(0,4);
			if (magicNumber.equals("5036"))
				readPPMTexture(filename);
			else
				readTexture(filename);
		}
		catch (IOException e)
		{
			e.printStackTrace(System.err);
			System.err.println("File not found.");
			System.exit(-1);
		}
	}
	
	public void readTexture(String filename)
	{
		// ImageIO class used to extract image and image type
		BufferedImage img = null;
		
		try
		{
			// returns a BufferedImg if successful
            img = ImageIO.read(new File(filename));           
		}
		catch (IOException e)
		{
			e.printStackTrace(System.err);
			System.err.println("Cannot read image file.");
			System.exit(-1);			
		}
						
		// Extract data values from BufferedImg
		width = img.getWidth();
		height = img.getHeight();
		// Three bytes a texel, r, g, b, whatever the image's own layout
		data = new byte[width * height * 3];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
			{
				int rgb = img.getRGB(x, y);
				data[(y * width + x) * 3 + 0] = (byte)(rgb >> 16);
				data[(y * width + x) * 3 + 1] = (byte)(rgb >> 8);
				data[(y * width + x) * 3 + 2] = (byte)rgb;
			}
		
		
	}
	
	public void readPPMTexture(String filename)
	{
      		FileInputStream fis = null;
      		
      		try
      		{
	                	fis = new FileInputStream(filename);
      		}
	      	catch (FileNotFoundException e)
      		{
                  	e.printStackTrace(System.err);
                 	System.err.printf("ERROR! Could not open texture %s\n", filename);
                  	System.exit(-1);
      		}
      		
		try
		{
	                	// Process magic number
	      		char c = (char)fis.read();
	      		String magicNumber = "";

	      		while ('\n' != c)
	      		{
	                     magicNumber += c;
	                     c = (char)fis.read();
	      		}
	
	      		if (!magicNumber.trim().startsWith("P6"))
	      		{
	                   	System.err.printf("ERROR! Improper PPM number in file %s\n", filename);
	                   	System.exit(-1);
	      		}
	
	      		// Process comment line if any
	      		c = (char)fis.read();
	
	      		if ('#' == c)
	      		{
	                  	while ('\n' != c) 
	                       	c = (char)fis.read();
		
	                  	// burn final "\n" char
	                  	c = (char)fis.read();
	      		}
	
	      		// Process width dimension
	      		String widthDim = "";
	
	      		while (' ' != c && '\n' != c)
	      		{
		       	widthDim += c;
		       	c = (char)fis.read();
			}
		
			width = Integer.parseInt(widthDim.trim());
		
			// Process height dimension
			String heightDim = "";
			c = (char)fis.read();
		
			while ('\n' != c)
			{
				heightDim += c;
				c = (char)fis.read();
			}
		
			height = Integer.parseInt(heightDim.trim());
			System.err.printf("Texture %s: width=%d, height=%d\n\n", filename, width,
		       	height);
			
			// Process maximum value.  Ignore it.
			c = (char)fis.read();
		
			while ('\n' != c)
		       	c = (char)fis.read();
		
			data = new byte[width * height * 3];
		
			for (int y = 0; y < height; y++)
			{
				if (fis.read(data, (y * 3 * width), 3 * width) != (3 * width))
				{
				   System.err.printf("ERROR! Could not load texture %s\n",
				       filename);
				   System.exit(-1);
				}
			}

			fis.close();
		}
		catch (IOException e)
		{
		   e.printStackTrace(System.err);
		   System.err.printf("ERROR! Could not read texture %s\n", filename);
		   System.exit(-1);		
		}
	}

	public static void main(String[] args)
	{
		// Load each supported file type; only the last one is displayed
		new Texture("../Clients/Resources/Yoda.ppm");
		new Texture("../Clients/Resources/Yoda.png");
		new Texture("../Clients/Resources/Yoda.jpg");
		
		Texture t = new Texture("../Clients/Resources/Yoda.gif");
		
		JFrame frame = new JFrame("Drawing 2D Shapes");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    frame.setSize(t.width + 50, t.height + 100);
	    frame.setVisible(true);
		Graphics gr = frame.getGraphics();
	    Image image = frame.createImage(t.width + 50, t.height + 100);
	    Graphics gOff = image.getGraphics();


		// Fill the background with Black
		gOff.setColor(Color.black);
		gOff.fillRect(0, 0, t.width + 50, t.height + 100);

		// Paint each pixel colored using the texture values
		for (int y = 0; y < t.height; y++)
		{
			for (int x = 0; x < t.width; x++)
			{
				int r = t.data[(y * t.width + x) * 3 + 0];
				int g = t.data[(y * t.width + x) * 3 + 1];
				int b = t.data[(y * t.width + x) * 3 + 2];
				
				// Transform into the range 0 ... 255
				if (r < 0) r = 256 + r;
				if (g < 0) g = 256 + g;
				if (b < 0) b = 256 + b;
				
				gOff.setColor(new Color(r, g, b));
				gOff.drawLine(x + 25, y + 50, x + 25, y + 50);
			}
		}

		// Show the picture in the window, so that it stays when the window repaints
		frame.add(new JLabel(new ImageIcon(image)));
		frame.validate();
	}	
}
