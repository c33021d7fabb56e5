/*
 * Interprets a drawing language in which each character is one command, and renders its lines into
 * a shared off-screen Graphics through the T3 pose object. Each executor is a thread whose run
 * walks its command string. Characters that are not commands collect in a number buffer, and the
 * next command letter consumes that buffer. Loops, conditionals and lower-case function calls each
 * start a child executor on the inner text and join it before going on, so nested runs execute one
 * at a time. The registers, function table, graphics, T3 and frame are static and shared by all
 * executors. The run numbered 0 is the top level: it erases the position marker and disables
 * Execute first, then redraws the marker and re-enables the button at the end.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Hashtable;

public class CommandExecuter extends Thread {
	/**
	 * Nesting depth of this run: 0 for the top level, one more for each conditional or function
	 * call, and the iteration index plus one for loop bodies; runs above 500 do nothing.
	 */
	int number;
	String command;

	/**
	 * Canvas size painted by clear, and the length of each axis line; initEye also derives the eye
	 * position from BIG_INT.
	 */
	final static int CANVAS_HEIGHT = 550, CANVAS_WIDTH = 600, BIG_INT=600;
	static boolean tombowPrintable = true;
	static boolean axisPrintable = true;
	/**
	 * A accumulates the arithmetic commands and M selects the B register; because children are
	 * joined, a parent sees their changes when it resumes.
	 */
	static double aRegister = 0, mRegister = 0;
	/**
	 * Ten B registers, addressed through M rounded to the nearest integer and clamped to 0..9.
	 */
	static double[] bRegister = new double[10];
	static Graphics bufferg;
	/**
	 * Maps a one-letter function name, as a String, to its body text; 'F' fills it, 'E' empties it
	 * and lower-case letters look it up.
	 */
	static Hashtable hashTable = new Hashtable();
	static T3 t3;
	static T3Frame parent;
	/**
	 * Colour for lines drawn by 'D', set by 'L'; the marker and axes use their own colours.
	 */
	static Color lineColor = Color.black;

	/**
	 * Reassigns the shared graphics, frame and T3 on each construction, so nested executors draw
	 * to the same target as their parent.
	 */
	public CommandExecuter(int number, String command, Graphics bufferg, T3Frame parent) {
		this.command = command;
		CommandExecuter.bufferg = bufferg;
		CommandExecuter.parent = parent;
		CommandExecuter.t3 = parent.t3;
		this.number = number;
	}

	/**
	 * Sets only the shared graphics and T3, leaving command and number at their defaults and the
	 * shared frame unchanged.
	 */
	public CommandExecuter(Graphics bufferg, T3Frame parent) {
		CommandExecuter.bufferg = bufferg;
		CommandExecuter.t3 = parent.t3;
	}

	public CommandExecuter() {
	}

	public void run()
	{
		double value;
		int index;
		// Commands that take an argument parse this and replace it with an empty buffer, but
		// commands without one keep it, so "5C2D" clears and then draws a line of length 52.
		StringBuffer buffer = new StringBuffer();
		String loopString;
		CommandExecuter exec;
		String variable;

		//ループの実行内容とループの変数値が何も指定されていない場合
		if(command.equals(""))
		{
			return;
		}

		//無限ループを避けるために CommandExecuter のスレッドの数に制限をかける
		if(number > 500)
		{
			return;
		}

		/*
		CommandExecuter のメインスレッドに対して最初のコマンドを受け取る
		*/
		if(number == 0)
		{
			// Erase the marker before anything moves it; it is drawn again when this top-level run
			// ends.
			if(tombowPrintable == true)
			{
				killTombow();
			}
			//ループの繰り返し中の場合、ループ実行中はExecuteボタンをdisableにし処理待ちの状態にする
			parent.executeButton.setEnabled(false);
		}

		try
		{
		for(int i=0; i<command.length(); i++)
		{
			// Characters with no case of their own are appended to buffer and become the numeric
			// argument parsed by the next command letter. '-' is kept this way as a sign, and
			// subtraction is '_'. A buffer that is no number, as "0.0-1" from "A-1D", makes
			// Double.valueOf throw NumberFormatException, which ends the loop below.
			switch(command.charAt(i))
			{
				/*
				拡張命令
				*/
				case 'C':	//Clear
					clear();
					parent.repaint();
					break;

				case 'X':	//Init
					if(tombowPrintable == true)
					{
						killTombow();
					}
					// Resets the basis to ex=(1,0,0), ey=(0,0,1), ez=(0,-1,0) but keeps the
					// position; the marker is erased first because its strokes depend on the old
					// basis.
					t3.ex.setPoint(1, 0, 0);
					t3.ey.setPoint(0, 0, 1);
					t3.ez.setPoint(0, -1, 0);
					parent.repaint();
					break;

				//エディタの表示内容をクリア
				case 'E':	//Edit Clear
					// Removes every list entry from index 0, then every stored body, so names
					// typed afterwards call nothing.
					int index2 = parent.functionList.getItemCount();
					if(index2 == 0)
					{
						break;
					}
					Enumeration enum2;
					for(int j=0; j<index2; j++)
					{
						parent.functionList.remove(0);
					}
					for (enum2 = hashTable.keys(); enum2.hasMoreElements() ;) {
						hashTable.remove(enum2.nextElement());
					}
					break;

				//関数を定義し、一覧に名前順で追加する
				case 'F':	//Function
					// Expects F<name>(<body>): the name is the next character and the body starts
					// after the '('; adding length+3 leaves i on the closing ')', which the loop
					// steps past, so "Fa(1D)" at i=0 ends at i=5.
					variable = new Character(command.charAt(i+1)).toString();
					String functionString = getFunctionString(i+2, command);
					i += functionString.length() + 3;
					// A new name is inserted before the first list item that sorts after it, or
					// appended if none does; a known name only has its body replaced.
					if(!hashTable.containsKey(variable))
					{
						hashTable.put(variable, functionString);
						int itemCount = parent.functionList.getItemCount();
						if(itemCount == 0)
						{
							parent.functionList.add(variable, 0);
							break;
						}
						for(int k=0; k<itemCount; k++)
						{
							if(variable.compareTo(parent.functionList.getItem(k)) < 0)
							{
								parent.functionList.add(variable, k);
								break;
							}
							if(k == itemCount-1)
							{
								parent.functionList.add(variable);
							}
						}
						break;
					}
					hashTable.remove(variable);
					hashTable.put(variable, functionString);
					break;

				case 'V':	//View Clear
					parent.recordChoice.removeAll();
					break;

			    case 'I':	//Init registers
			        aRegister = 0;
					mRegister = 0;
			        int j;
					for(j=0; j<10; j++)
					{
						bRegister[j] = 0;
					}
					break;

				case 'O':	//Tombow Off
					killTombow();
					tombowPrintable = false;
					parent.repaint();
					break;

				case 'W':	//Tombow On
					// Turning the marker on draws nothing now; it appears when the top-level run
					// ends or the canvas is cleared.
					tombowPrintable = true;
					break;

				case 'K':	//Axis Off
					killAxis();
					axisPrintable = false;
					parent.repaint();
					break;

				case 'R':	//Axis On
					showAxis();
					axisPrintable = true;
					parent.repaint();
					break;

				case 'L':	//Line Color
					// The argument is truncated, so 2.9 picks red; any value outside 1..6 picks
					// black.
					int colorNumber = (int)Double.valueOf(buffer.toString()).doubleValue();
					switch(colorNumber)
					{
						case 1:	//青色
							lineColor = Color.blue;
							parent.functionPanel.showColor("blue",lineColor);
							parent.functionPanel.repaint();
							break;
						case 2:	//赤色
							lineColor = Color.red;
							parent.functionPanel.showColor("red",lineColor);
							parent.functionPanel.repaint();
							break;
						case 3:	//紫色
							lineColor = Color.magenta;
							parent.functionPanel.showColor("magenta",lineColor);
							parent.functionPanel.repaint();
							break;
						case 4:	//緑色
							lineColor = Color.green;
							parent.functionPanel.showColor("green",lineColor);
							parent.functionPanel.repaint();
							break;
						case 5:	//水色
							lineColor = Color.cyan;
							parent.functionPanel.showColor("cyan",lineColor);
							parent.functionPanel.repaint();
							break;
						case 6:	//黄色
							lineColor = Color.yellow;
							parent.functionPanel.showColor("yellow",lineColor);
							parent.functionPanel.repaint();
							break;
						default:
							lineColor = Color.black;
							parent.functionPanel.showColor("black",lineColor);
							parent.functionPanel.repaint();
							break;
					}
					buffer = new StringBuffer();
					break;

				case 'H':	//Return Home
					if(tombowPrintable == true)
					{
						killTombow();
					}
					t3.ex.setPoint(1, 0, 0);
					t3.ey.setPoint(0, 0, 1);
					t3.ez.setPoint(0, -1, 0);
					// Unlike 'X', this also puts the position back at the origin and does not
					// repaint.
					t3.worldTombowPoint.setPoint(0, 0, 0);
					break;



				//Aレジスタを数値に変更 || A=v
				case 'A':
					// Inserts the register's text into the buffer, so "A+" with A=3 parses "3.0"
					// and doubles A to 6; digits written right after it join the same number.
					buffer.append(Double.toString(aRegister));
					break;

				//Bレジスタを数値に変更 || B[m](n)=v
				case 'B':
					// Rounds M to the nearest index, so 2.6 gives 3, then clamps: 12 reads B[9]
					// and -3 reads B[0].
					index = (int)(mRegister+0.5);
					if(index > 9)	 index = 9;
					if(index < 0)	index = 0;

					buffer.append(Double.toString(bRegister[index]));
					break;

				//Mレジスタを数値に変更 || M=v
				case 'M':
					buffer.append(Double.toString(mRegister));
					break;

				/*
				ループ用制御命令
				*/
				//ifループ
				case '?':
					// Expects ?[first][second] with no nested brackets: each part ends at its
					// first ']', and the second starts at the first '[' after the opening one.
					String firstConditionString = getFirstConditionString(i, command);
					String secondConditionString = getSecondConditionString(i, command);

					// Only A above zero takes the first part; zero and negatives take the second.
					if(aRegister>0)
					{
						CommandExecuter exec1 = new CommandExecuter(number+1, firstConditionString, bufferg, parent);	//aレジスタが0より大きい場合、最初の[ ]の内容を実行
						exec1.start();
						try
						{
		    				exec1.join();
		    			}
		    			catch(InterruptedException e)
		    			{
		    			}
					}
					else
					{
						CommandExecuter exec1 = new CommandExecuter(number+1, secondConditionString, bufferg, parent);	//aレジスタが0以下の場合、2番目の[ ]の内容を実行
						exec1.start();
						try
						{
		    				exec1.join();
		    			}
		    			catch(InterruptedException e)
		    			{
		    			}
					}
					// Skips both bracketed parts, leaving i on the final ']'; the count holds when
					// the two parts are written back to back.
					i += firstConditionString.length() + secondConditionString.length() + 4;

					break;

				//繰り返しループ
				case '(':
					// Inner parentheses are matched, so "2(3(1D)T)" gives the body "3(1D)T".
					loopString = getLoopString(i, command);
					value = Double.valueOf(buffer.toString()).doubleValue();
					// Runs the body once for each integer k below the count, so 2.5 runs it three
					// times and 0 or less never; at the top level, iterations after the 500th get
					// numbers above 500 and return at once.
					for(int k=0; k<value; k++)
					{
						exec = new CommandExecuter(number+(k+1), loopString, bufferg, parent);
						exec.start();
						try
						{
		    				exec.join();
		    			}
		    			catch(InterruptedException e)
		    			{
		    			}
					}
			        i += loopString.length() + 1;	//( )内をもう一度パースしなくてよいようにする
					buffer = new StringBuffer();
					break;



				/*
				拡張T3命令
				*/
				//座標移動
				case 'J':	//Jump
					value = Double.valueOf(buffer.toString()).doubleValue();
					t3.move(value);
					parent.repaint();
					buffer = new StringBuffer();
					break;

				case 'S':	//Spin
					value = Double.valueOf(buffer.toString()).doubleValue();
					t3.spin(value);
					parent.repaint();
					buffer = new StringBuffer();
					break;


				/*
				拡張数学命令
				*/
				case '+':	//加算
					value = Double.valueOf(buffer.toString()).doubleValue();
				    aRegister += value;
				    buffer = new StringBuffer();
				    break;

				case '_':	//減算
					value = Double.valueOf(buffer.toString()).doubleValue();
				    aRegister -= value;
				    buffer = new StringBuffer();
				    break;

				case '*':	//乗算
					value = Double.valueOf(buffer.toString()).doubleValue();
				    aRegister *= value;
				    buffer = new StringBuffer();
				    break;

				case '/':	//除算
					value = Double.valueOf(buffer.toString()).doubleValue();
				    // Division by 0 gives Infinity or NaN in A rather than an exception.
				    aRegister /= value;
				    buffer = new StringBuffer();
				    break;


				/*
				拡張BASIS命令
				*/
				case '<':	//field +
					value = Double.valueOf(buffer.toString()).doubleValue();
				    // Shifting M by 1 moves to the next B register once rounded.
				    mRegister += value;
				    buffer = new StringBuffer();
				    break;

				case '>':	//field -
					value = Double.valueOf(buffer.toString()).doubleValue();
				    mRegister -= value;
				    buffer = new StringBuffer();
				    break;

				case '#':	//B+=
					value = Double.valueOf(buffer.toString()).doubleValue();
					index = (int)(mRegister+0.5);
					if(index > 9)	 index = 9;
					if(index < 0)	index = 0;

					bRegister[index] += value;
					buffer = new StringBuffer();
				    break;

				case '!':	//B-=
					value = Double.valueOf(buffer.toString()).doubleValue();
					index = (int)(mRegister+0.5);
					if(index > 9)	 index = 9;
					if(index < 0)	index = 0;

					bRegister[index] -= value;
					buffer = new StringBuffer();
				    break;

				case '&':	//B*=
					value = Double.valueOf(buffer.toString()).doubleValue();
					index = (int)(mRegister+0.5);
					if(index > 9)	 index = 9;
					if(index < 0)	index = 0;

					bRegister[index] *= value;
					buffer = new StringBuffer();
				    break;

				case '%':	//B/=
					value = Double.valueOf(buffer.toString()).doubleValue();
					index = (int)(mRegister+0.5);
					if(index > 9)	 index = 9;
					if(index < 0)	index = 0;

					bRegister[index] /= value;
					buffer = new StringBuffer();
				    break;

				/*
				基本BASIS命令
				*/
				case 'D':	//線を描く
					// Draws from the current position over the parsed distance in lineColor; the
					// end point becomes the new position.
					value  = Double.valueOf(buffer.toString()).doubleValue();
					draw(value);
					parent.repaint();
					buffer = new StringBuffer();
					break;

				case 'U':	//緯度方向に回転する
					value  = Double.valueOf(buffer.toString()).doubleValue();
					t3.up(value);
					parent.repaint();
					buffer = new StringBuffer();
					break;

				case 'T':	//経度方向に回転する
					value  = Double.valueOf(buffer.toString()).doubleValue();
					t3.turn(value);
					parent.repaint();
					buffer = new StringBuffer();
					break;

				//ヘルプウィンドウを表示する
				case '^':		//ヘルプ
					new HelpDialog(parent);
					break;

				default:
					//Function 名と文字にマッピングするためにハッシュテーブルを利用
					if(command.charAt(i)>='a' && command.charAt(i)<='z')
					{
						variable = new Character(command.charAt(i)).toString();
						if(hashTable.containsKey(variable))
						{
							exec = new CommandExecuter(number+1,(String)hashTable.get(variable), bufferg, parent);
							exec.start();
							try
							{
								exec.join();
			    			}
			    			catch(InterruptedException e)
			    			{
			    			}
						}
					}
					else
					{
						// Digits, '.', '-' and any upper-case letter not handled above end up
						// here.
						buffer.append(command.charAt(i));
					}
					break;
			}
		}
		}
		catch(NumberFormatException e)
		{
			// The rest of the command is skipped, but the run still ends as below and gives the
			// Execute button back.
		}

		// Shows the B register that M currently selects, rounded and clamped as in the commands.
		index = (int)(mRegister+0.5);
		if(index > 9)	index = 9;
		if(index < 0)	index = 0;

		parent.aRegisterLabel.setText("A = "+parent.df.format(aRegister));
		parent.bRegisterLabel.setText("B["+index+"] = "+parent.df.format(bRegister[index]));
		parent.mRegisterLabel.setText("M = "+parent.df.format(mRegister));

		if(parent.functionList.getSelectedIndex() != -1)
		{
			parent.functionList.deselect(parent.functionList.getSelectedIndex());
		}
		parent.editTextField.setText("");
		parent.commandTextField.setText("");


		/*
		線が書き終わったので、CommandExecuter のメインスレッドに対して最初のコマンドを受け取る
		*/
		if(number == 0)
		{
			// Only the top-level run redraws the marker and gives back the Execute button, so
			// nested runs leave it disabled.
			if(tombowPrintable == true)
			{
				showTombow();
			}
			parent.executeButton.setEnabled(true);
		}
		parent.repaint();
	}

	public void clear()
	{
		bufferg.setColor(Color.white);
		bufferg.fillRect(0,0,CANVAS_WIDTH,CANVAS_HEIGHT);

		//ついでに消えた線に対して再描画をする
		if(tombowPrintable == true)
		{
			showTombow();
		}
		if(axisPrintable == true)
		{
			showAxis();
		}
	}

	public void draw(double value)
{
		Point3D p1, p2;

		 // Copies: p2, read after move, gives the end point while p1 keeps the start, and
		 // clipAndDrawLine, which overwrites its arguments, never changes the shared position.
		 p1 = Point3D.copy(t3.worldTombowPoint);

	  t3.move(value);

		 p2 = Point3D.copy(t3.worldTombowPoint);

		bufferg.setColor(lineColor);
		clipAndDrawLine(p1,p2);
	}

	void clipAndDrawLine(Point3D p1,Point3D p2) {

		// Overwrites p1 and p2 with eye coordinates, so callers must pass points they no longer
		// need.
		Point3D eye1 = t3.translateToEye(p1);
		p1.setPoint(eye1.getX(), eye1.getY(), eye1.getZ());
		Point3D eye2 = t3.translateToEye(p2);
		p2.setPoint(eye2.getX(), eye2.getY(), eye2.getZ());

		// z below 1 lies on the near side of the plane z = 1; a segment wholly there is dropped.
		if(p1.getZ() < 1 && p2.getZ() < 1) {
			return;
		}
		if(p1.getZ() > p2.getZ()) {
			Point3D temp = p1;
			p1 = p2;
			p2 = temp;
		}
		// Moves the nearer end onto z = 1 along the segment; with z of 0 and 3 the factor is
		// (1-0)/3 = 1/3, and the divisor is positive because the ends are sorted and not both
		// below 1.
		if(p1.getZ() < 1) {
			p1 = Point3D.add(p1, Point3D.scalarMulti(Point3D.sub(p2, p1), (1 - p1.getZ())/Point3D.sub(p2, p1).getZ()));
		}
		p1 = t3.translateToPerspect(p1);
		p2 = t3.translateToPerspect(p2);

		// Clips to x in [-1, 1]: after sorting by x, a segment wholly past one edge is dropped and
		// ends past an edge slide onto it; equal x never reaches a division, because both ends
		// would then be outside.
		if(p1.getX() > p2.getX()) {
			Point3D temp = p1;
			p1 = p2;
			p2 = temp;
		}
		if(p1.getX() < -1 && p2.getX() < -1) {
			return;
		}
		if(p1.getX() > 1 && p2.getX() > 1) {
			return;
		}
		if(p1.getX() < -1) {
			p1 = Point3D.add(p1, Point3D.scalarMulti(Point3D.sub(p2, p1), (-1 - p1.getX())/Point3D.sub(p2, p1).getX()));
		}
		if(p2.getX() > 1) {
			p2 = Point3D.sub(p2, Point3D.scalarMulti(Point3D.sub(p2, p1), (p2.getX() - 1)/Point3D.sub(p2, p1).getX()));
		}

		// Same clipping for y; the re-sort may swap the ends again, which does not change the
		// line.
		if(p1.getY() > p2.getY()) {
			Point3D temp = p1;
			p1 = p2;
			p2 = temp;
		}
		if(p1.getY() < -1 && p2.getY() < -1) {
			return;
		}
		if(p1.getY() > 1 && p2.getY() > 1) {
			return;
		}
		if(p1.getY() < -1) {
			p1 = Point3D.add(p1, Point3D.scalarMulti(Point3D.sub(p2, p1), (-1 - p1.getY())/Point3D.sub(p2, p1).getY()));
		}
		if(p2.getY() > 1) {
			p2 = Point3D.sub(p2, Point3D.scalarMulti(Point3D.sub(p2, p1), (p2.getY() - 1)/Point3D.sub(p2, p1).getY()));
		}

		// Screen coordinates are truncated to int for drawLine.
		Point2D p1d = t3.translateToScreen(p1);
		Point2D p2d = t3.translateToScreen(p2);

		bufferg.drawLine((int)p1d.getX(),(int)p1d.getY(),(int)p2d.getX(),(int)p2d.getY());
    }

	/**
	 * Returns the text between the '[' expected right after the '?' at k and the first ']' after
	 * it, or empty when no ']' follows.
	 */
	public String getFirstConditionString(int k, String command)
	{
        String condition = new String();

	    for(int i=k+1; i<command.length(); i++)
	    {
	        if(command.charAt(i) == ']')
	        {
	            condition = command.substring(k+2, i);
	            break;
	        }
	    }

	    return condition;
	}

	/**
	 * Finds the first '[' from k+2 and returns the text up to the next ']'; if no '[' is found, j
	 * stays 0 and the text runs from index 1 to the first ']' in the command.
	 */
	public String getSecondConditionString(int k, String command)
	{
        String condition = new String();
        int j=0;

	    for(int i=k+2; i<command.length(); i++)
	    {
	        if(command.charAt(i) == '[')
	        {
	            j = i;
	            break;
	        }
	    }
	    for(int i=j; i<command.length(); i++)
	    {
	        if(command.charAt(i) == ']')
	        {
	            condition = command.substring(j+1, i);
	            break;
	        }
	    }

	    return condition;
	}

	/**
	 * With k at the '(', returns the text up to the ')' that closes it, counting inner pairs;
	 * empty if it is never closed.
	 */
	public String getFunctionString(int k, String command)
	{
        String condition = new String();
        int j=0;

	    for(int i=k+1; i<command.length(); i++)
	    {
	        if(command.charAt(i) == '(')
	        {
	            j++;
	        }
	        if(command.charAt(i) == ')')
	        {
	            if(j==0)
	            {
	                condition = command.substring(k+1, i);
	                break;
	            }
	            j--;
	        }
	    }

	    return condition;
	}

	/**
	 * Same matching as getFunctionString, called with k at the loop's '('.
	 */
	public String getLoopString(int k, String command)
	{
        String condition = new String();
        int j=0;

	    for(int i=k+1; i<command.length(); i++)
	    {
	        if(command.charAt(i) == '(')
	        {
	            j++;
	        }
	        if(command.charAt(i) == ')')
	        {
	            if(j==0)
	            {
	                condition = command.substring(k+1, i);
	                break;
	            }
	            j--;
	        }
	    }

	    return condition;
	}



	/**
	 * Sets the view angles and puts the eye at (300, 200, 400), half and two thirds of BIG_INT.
	 */
	public void initEye()
	{
        t3.setAlpha(-36.86);
		t3.setBeta(21.8);
		t3.eyePoint.setPoint(BIG_INT/2,200,BIG_INT*2/3);
	}

	/**
	 * Erases the axes by drawing them again in white, which also covers anything drawn across
	 * them.
	 */
	public void killAxis()
	{
//XYZ軸を消す
		bufferg.setColor(Color.white);
		clipAndDrawLine(new Point3D(0,0,0), new Point3D(BIG_INT,0,0));
		clipAndDrawLine(new Point3D(0,0,0), new Point3D(0,BIG_INT,0));
		clipAndDrawLine(new Point3D(0,0,0), new Point3D(0,0,BIG_INT));
	}

	public void killTombow()
	{
		Point3D tip, blueEnd, redEnd;

		// The marker joins a tip 10 units along ex to the points 10 units either way along ez,
		// relative to the current position; erasing needs the same pose that drew it.
		tip = Point3D.add(Point3D.scalarMulti(t3.getEx(),10.0), t3.worldTombowPoint);
		blueEnd = Point3D.add(Point3D.scalarMulti(t3.getEz(),10.0), t3.worldTombowPoint);
                  redEnd = Point3D.add(Point3D.scalarMulti(t3.getEz(),-10.0), t3.worldTombowPoint);

		bufferg.setColor(Color.white);
	   // tip is passed as a copy because clipAndDrawLine overwrites its arguments and tip is needed
	   // again for the second stroke.
	   clipAndDrawLine(Point3D.copy(tip), blueEnd);
	   clipAndDrawLine(Point3D.copy(tip), redEnd);
	}

	public void showAxis()
	{
//XYZ軸を再び書く
		bufferg.setColor(Color.gray);

		clipAndDrawLine(new Point3D(0,0,0), new Point3D(BIG_INT,0,0));
		clipAndDrawLine(new Point3D(0,0,0), new Point3D(0,BIG_INT,0));
		clipAndDrawLine(new Point3D(0,0,0), new Point3D(0,0,BIG_INT));
	}

	public void showTombow()
	{
		Point3D tip, blueEnd, redEnd;

		tip = Point3D.add(Point3D.scalarMulti(t3.getEx(),10.0), t3.worldTombowPoint);
		blueEnd = Point3D.add(Point3D.scalarMulti(t3.getEz(),10.0), t3.worldTombowPoint);
		redEnd = Point3D.add(Point3D.scalarMulti(t3.getEz(),-10.0), t3.worldTombowPoint);

		// The blue stroke goes toward +ez and the red one toward -ez.
		bufferg.setColor(Color.blue);
		clipAndDrawLine(Point3D.copy(tip), blueEnd);
		bufferg.setColor(Color.red);
		clipAndDrawLine(Point3D.copy(tip), redEnd);
	}



}
