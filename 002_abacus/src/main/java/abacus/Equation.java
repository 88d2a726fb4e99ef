/*
 * Holds the numbers of a two-step sum and draws them as one text line. After setFirstValues it
 * shows the two addends followed by a blank. After setSecondValues it shows the answer, optionally
 * preceded by a second pair of addends.
 */
package abacus;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class Equation
{
	int value1;
	int value2;
	int value3;
	int value4;

	boolean display;	   // whether the equation is drawn
	boolean partial;			   // if true only #'s 1 and 2 are displayed, followed by a blank
							   //  otherwise the result (and #'s 3 and 4 if set) are displayed
						   

	Equation()
	{
		value1 = value2 = value3 = value4 = 0;
		display = partial = false;
	}

	Equation(int v1, int v2) 
	{
		value1 = v1;
		value2 = v2;
		value3 = value4 = 0;
		display = partial = true;
	}
	
	void setFirstValues( int v1, int v2 ) 
	{
		value1 = v1;
		value2 = v2;
		display = true;
		partial = true;
	}

	void setSecondValues( int v3, int v4 )
	{
		value3 = v3;
		value4 = v4;
		partial = false;
	}
	
    void draw( Graphics g, int x, int y, Font f ) {
        // An Equation made with the no-argument constructor draws nothing until setFirstValues
        // turns display on.
        if ( !display )	return;

        g.setFont( f );
        FontMetrics fm = g.getFontMetrics();

        String s;        
        s = value1 + " + " + value2 + " = ";
                
        if ( partial ) {
            s += "__";
        }
        else
        {
            // A zero value4 drops the second pair: 7 and 8 with second values 10 and 5 read "7 + 8
            // = 10 + 5 = 15", while with 10 and 0 they read just "7 + 8 = 15".
            if (value4 != 0 ) 
            {
                s += value3 + " + " + value4 + " = " + (value1+value2);
            }
            else                
            {                            
                s += (value1 + value2);                       
            }
        }
            
        g.drawString(s, 10, y+fm.getHeight() );        
	}

}
