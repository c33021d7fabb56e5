/*
 * Builds the AWT window for T3: a 600x500 off-screen image drawn below a command bar, a side panel
 * for function definitions, register readouts and eye settings, and File and Help menus. Typed
 * commands must pass four CommandAnalyzer checks, then enter a history Choice and run on a
 * CommandExecuter that draws into the shared off-screen Graphics; repaint then copies that image
 * to the window. Function definitions live in CommandExecuter's static hashTable, which the list,
 * the edit field and save all read or write. main must call init once after construction, since
 * every field is built there.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.DecimalFormat;

// T3に対してのＵＩを用意する
public class T3Frame extends Frame{

	/**
	 * Holds the eye point and the alpha and beta angles that the side panel reads and writes.
	 */
	T3 t3;
	CommandAnalyzer commandAnalyzer;
	/**
	 * Set to this in init so listeners, including the static KeyL through frame.t3Frame, can hand
	 * the frame to CommandExecuter and to the dialogs.
	 */
	T3Frame t3Frame;

	/**
	 * Graphics of buffer; each CommandExecuter built in this class draws here, and paint copies
	 * the result to the screen.
	 */
	Graphics bufferg;
	/**
	 * Off-screen canvas image, CANVAS_WIDTH by CANVAS_HEIGHT, kept between paints so drawings
	 * persist.
	 */
	Image buffer;
	static final int CANVAS_WIDTH = 600;   // 画面に表示するキャンバスのサイズ
	static final int CANVAS_HEIGHT = 500;
	DecimalFormat df;    // 浮動少数の表記を調整する


	MenuBar menuBar;
	Menu fileMenu, helpMenu;
	MenuItem save, load, command, version;

	Label versionLabel1, versionLabel2;

	Label xLabel, yLabel, zLabel, alphaLabel, betaLabel ,messageLabel, label, recordLabel;
	TextField xTextField, yTextField, zTextField, alphaTextField, betaTextField, commandTextField;

	Label aRegisterLabel,bRegisterLabel, mRegisterLabel;

	Label functionLabel;
	TextField editTextField;
	Label editLabel, editMessageLabel;
	List functionList;
	FunctionPanel functionPanel;
	Panel commandPanel;
	Button executeButton, eyeButton, initButton, editButton;
	Choice recordChoice;


	/**
	 * Builds all state and widgets; it must run once before any listener fires, because every
	 * listener reads fields assigned here.
	 */
	public void init(){
		setSize(800, 600);
		setVisible(true);
		setResizable(false);
		setLayout(null);
		//	 表示の時に使う書式を構成する。
		df = new DecimalFormat();
		df.setDecimalSeparatorAlwaysShown(false);
		// Eye values show 1 to 3 fraction digits, at most 4 integer digits and no grouping: 0
		// shows as "0.0", 1.23456 as "1.235", and 12345.6 loses its leading digit to "2345.6".
		df.setMaximumFractionDigits(3);
		df.setMinimumFractionDigits(1);
		df.setMaximumIntegerDigits(4);
		df.setMinimumIntegerDigits(1);
		df.setGroupingUsed(false);

		// Created only after setVisible(true), because createImage returns null for a frame that
		// is not yet displayable.
		buffer = createImage(CANVAS_WIDTH,CANVAS_HEIGHT);
		bufferg = buffer.getGraphics();

		// 各部品を初期化する
		t3 = new T3();
		commandAnalyzer = new CommandAnalyzer(this);

		t3Frame = this;

		(new CommandExecuter(bufferg, this)).clear();
		// A throwaway CommandExecuter blanks the canvas, and repaint shows the empty image before
		// the widgets are added.
		repaint();

		// メニューを初期化する

		menuBar = new MenuBar();
		fileMenu = new Menu("File");
		helpMenu = new Menu("Help");

		save = new MenuItem("save");
		load = new MenuItem("load");
		command = new MenuItem("show commands");
		version = new MenuItem("version");

		// One listener class serves both help items and another both file items; each picks its
		// action by the item's label, so a label changed here must match the strings compared in
		// HelpMenuL and FileMenuL.
		command.addActionListener(new HelpMenuL());
		version.addActionListener(new HelpMenuL());

		save.addActionListener(new FileMenuL());
		load.addActionListener(new FileMenuL());

		fileMenu.add(save);
		fileMenu.add(load);
		helpMenu.add(command);
		helpMenu.add(version);

		menuBar.add(fileMenu);
		menuBar.add(helpMenu);

		setMenuBar(menuBar);

//		--------------------------CommandPanelの用意

		commandPanel = new Panel();


		commandPanel.setLayout(null);


		// The command bar spans y 100 to 180 under a null layout, so each child needs explicit
		// bounds; paint places the canvas at y 180, just below it.
		commandPanel.setBounds(0,100,CANVAS_WIDTH,80);


		label = new Label("command");
		label.setBounds(45,5,60,30);

		messageLabel = new Label();
		messageLabel.setBounds(485,5,130,30);

		commandTextField = new TextField();
		commandTextField.setBounds(120,5,200,30);
		commandTextField.addKeyListener(new KeyL(this));

		executeButton = new Button("execute");
		executeButton.setBounds(330,5,60,30);
		executeButton.addActionListener(new ExecuteButtonL());

		recordLabel = new Label("command history");
		recordLabel.setBounds(15,50,100,20);

		recordChoice = new Choice();
		recordChoice.setBounds(120,50,170,40);
		// Picking a history entry copies it back into commandTextField through RecordChoiceL.
		recordChoice.addItemListener(new RecordChoiceL());

		commandPanel.add(label);
		commandPanel.add(messageLabel);
		commandPanel.add(commandTextField);
		commandPanel.add(executeButton);
		commandPanel.add(recordLabel);
		commandPanel.add(recordChoice);

		add(commandPanel);
		commandPanel.setBackground(Color.white);





//		------------------------------Functionの登録、視点移動、Aレジスタの中身の表示　などをするパネル
		functionPanel = new FunctionPanel();

		// The side panel sits just right of the 600-pixel-wide canvas.
		functionPanel.setBounds(CANVAS_WIDTH,130,200,600);
		functionPanel.setLayout(null);
		// definitionのラベル
		functionLabel = new Label();
		functionLabel.setText("defined function(s)");
		functionLabel.setBounds(5,25,150,15);

		// 定義一覧のリスト
		functionList = new List();
		// Each item is a key of CommandExecuter.hashTable; FunctionListL, EditButtonL and save all
		// look definitions up by the item text.
		functionList.setBounds(5,45,40,100);
		functionList.addItemListener(new FunctionListL());

		// 編集結果などのメッセージを表示するラベル
		editMessageLabel = new Label("");
		editMessageLabel.setBounds(5,180,150,20);

		// 定義を編集するためのテキストフィールド
		editTextField = new TextField();
		editTextField.setBounds(70,45,120,100);
		editTextField.addKeyListener(new EditKeyL(this));

		// 編集したテキストフィールドを実際に編集するボタン
		editButton = new Button("modify");
		editButton.setBounds(50,150,75,25);
		editButton.addActionListener(new EditButtonL());


		aRegisterLabel = new Label("A = 0.0");
		aRegisterLabel.setBounds(0,215,60,15);

		bRegisterLabel = new Label("B[0] = 0.0");
		bRegisterLabel.setBounds(62,215,65,15);

		mRegisterLabel = new Label("M = 0.0");
		mRegisterLabel.setBounds(140,215,60,15);

		eyeButton = new Button("set");
		eyeButton.setBounds(125,350,35,30);
		eyeButton.addActionListener(new EyeButtonL());
		initButton = new Button("init");
		initButton.setBounds(125,390,35,30);
		initButton.addActionListener(new InitButtonL());

		//視点の変更に関するラベルやテキストフィールド
		xLabel = new Label("x :");
		xLabel.setBounds(30,290,15,30);
		yLabel = new Label("y :");
		yLabel.setBounds(30,330,15,30);
		zLabel = new Label("z :");
		zLabel.setBounds(30,370,15,30);
		alphaLabel = new Label("alpha :");
		alphaLabel.setBounds(5,410,40,30);
		betaLabel = new Label("beta :");
		betaLabel.setBounds(12,450,35,30);

		// 最初の値はグローバルな視点から所得する
		xTextField = new TextField(df.format(t3.eyePoint.getX()));
		xTextField.setBounds(47,290,60,30);
		yTextField = new TextField(df.format(t3.eyePoint.getY()));
		yTextField.setBounds(47,330,60,30);
		zTextField = new TextField(df.format(t3.eyePoint.getZ()));
		zTextField.setBounds(47,370,60,30);
		alphaTextField = new TextField(df.format(t3.getAlpha()));
		alphaTextField.setBounds(47,410,60,30);
		betaTextField = new TextField(df.format(t3.getBeta()));
		betaTextField.setBounds(47,450,60,30);

		functionPanel.add(eyeButton);
		functionPanel.add(initButton);

		functionPanel.add(xLabel);
		functionPanel.add(yLabel);
		functionPanel.add(zLabel);
		functionPanel.add(alphaLabel);
		functionPanel.add(betaLabel);

		functionPanel.add(xTextField);
		functionPanel.add(yTextField);
		functionPanel.add(zTextField);
		functionPanel.add(alphaTextField);
		functionPanel.add(betaTextField);

		functionPanel.add(aRegisterLabel);
		functionPanel.add(bRegisterLabel);
		functionPanel.add(mRegisterLabel);

		functionPanel.add(functionLabel);
		functionPanel.add(functionList);
		functionPanel.add(editMessageLabel);
		functionPanel.add(editTextField);
		functionPanel.add(editButton);

		add(functionPanel);
		functionPanel.setBackground(Color.white);

		setBackground(Color.white);
	}



	/**
	 * Copies the off-screen image to y 180 under the command bar; if buffer is still null, it is
	 * created here first.
	 */
	public void paint(Graphics g){
		// 保存しているイメージを表示する

		if(buffer == null){
			buffer = createImage(CANVAS_WIDTH,CANVAS_HEIGHT);
			bufferg = buffer.getGraphics();
		}
		g.drawImage(buffer,0,180,this);
	}

	/**
	 * Overridden to call paint directly, skipping the default background clear so the canvas is
	 * not blanked before each copy.
	 */
	public void update(Graphics g){
		paint(g);
	}

	/**
	 * Runs the text of the command field when the execute button is pressed.
	 */
	public class ExecuteButtonL implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// Executeボタンを押したら
			// 現在入力している文字列を変換
			// Recordに書き込む
			String command = commandTextField.getText();

			// The four analyzer checks run in order; any failure shows the same "incorrect
			// command" and leaves history and canvas untouched.
			if (!commandAnalyzer.isValidCommand(command)){

				messageLabel.setText("incorrect command");
				return;
			}
			if (!commandAnalyzer.isValidCondition(command)){

				messageLabel.setText("incorrect command");
				return;
			}
			if (!commandAnalyzer.isValidFunction(command)){

				messageLabel.setText("incorrect command");
				return;
			}
			if (!commandAnalyzer.isValidParenthesis(command)){

				messageLabel.setText("incorrect command");
				return;
			}
			// History is trimmed before adding: at 21 entries the oldest is removed, so 21 becomes
			// 20 and then 21 after the add, and the Choice never exceeds 21.
			if (recordChoice.getItemCount()>20){
				recordChoice.remove(0);
			}
			recordChoice.add(command);
			// The executer is started without waiting for it, unlike file load, so this repaint
			// can run before its drawing is finished.
			new CommandExecuter(0 , command , bufferg , t3Frame).start();
			messageLabel.setText("");
			repaint();

		}
	}

	/**
	 * Resets the eye, clears the canvas, then rereads t3 so the text fields show the reset values.
	 */
	public class InitButtonL implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// 絵を消すのと視点の設定を原点に戻す
			CommandExecuter executer = new CommandExecuter(bufferg, t3Frame);
			executer.initEye();
			executer.clear();
			xTextField.setText(df.format(t3.eyePoint.getX()));
			yTextField.setText(df.format(t3.eyePoint.getY()));
			zTextField.setText(df.format(t3.eyePoint.getZ()));
			alphaTextField.setText(df.format(t3.getAlpha()));
			betaTextField.setText(df.format(t3.getBeta()));
			repaint();

		}
	}

	/**
	 * Opens the command help dialog, then the version dialog; VersionDialog is modal and shows
	 * itself in its constructor, so that call returns only after it is closed.
	 */
	public class HelpButtonL implements ActionListener{
		public void actionPerformed(ActionEvent e){

			new HelpDialog(t3Frame);
			new VersionDialog(t3Frame);
		}
	}
	/**
	 * Static, so it reaches the frame only through the reference passed in; Enter (keyTyped
	 * reports it as '\n') runs the same validate, record and execute steps as ExecuteButtonL, so a
	 * change to one must be copied to the other.
	 */
	public static class KeyL extends KeyAdapter{
		private final T3Frame frame;
		public KeyL(T3Frame frame){
			this.frame = frame;
		}
		public void keyTyped(KeyEvent e){
			// キー入力があったら
			if (e.getKeyChar() == '\n'){
				// そのキーがエンターキーだったら
				// テキストフィールドの文字列を
				String command = frame.commandTextField.getText();

				if (!frame.commandAnalyzer.isValidCommand(command)){

					frame.messageLabel.setText("incorrect command");
					return;
				}
				if (!frame.commandAnalyzer.isValidCondition(command)){

					frame.messageLabel.setText("incorrect command");
					return;
				}
				if (!frame.commandAnalyzer.isValidFunction(command)){

					frame.messageLabel.setText("incorrect command");
					return;
				}
				if (!frame.commandAnalyzer.isValidParenthesis(command)){

					frame.messageLabel.setText("incorrect command");
					return;
				}
				if (frame.recordChoice.getItemCount()>20){
					frame.recordChoice.remove(0);
				}
				frame.recordChoice.add(command);
				new CommandExecuter(0 , command , frame.bufferg , frame.t3Frame).start();
				frame.messageLabel.setText("");
				frame.repaint();
			}
		}
	}

	/**
	 * All five fields are parsed before t3 is touched, so an empty or non-numeric field leaves eye
	 * point and angles unchanged; e.g. "abc" in beta throws NumberFormatException after x through
	 * alpha parsed, but before setPoint runs.
	 */
	public class EyeButtonL implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// テキストフィールドの値を集計し、視点に設定する
			// できたら絵を消す
			if (xTextField.getText().equals("") ||
			yTextField.getText().equals("") ||
			zTextField.getText().equals("") ||
			alphaTextField.getText().equals("") ||
			betaTextField.getText().equals("")){
				return;
			}
			double x,y,z,alpha,beta;
			try{
				x = Double.valueOf(xTextField.getText()).doubleValue();
				y = Double.valueOf(yTextField.getText()).doubleValue();
				z = Double.valueOf(zTextField.getText()).doubleValue();
				alpha = Double.valueOf(alphaTextField.getText()).doubleValue();
				beta = Double.valueOf(betaTextField.getText()).doubleValue();
				t3.eyePoint.setPoint(x,y,z);
				t3.setAlpha(alpha);
				t3.setBeta(beta);
			}catch(NumberFormatException exception){
				// 数値変換に失敗したら
				return;

			}
			(new CommandExecuter(bufferg, t3Frame)).clear();
			// Reached only when all five values were stored; the canvas is cleared so that later
			// commands draw from the new eye.
			repaint();

		}
	}



	/**
	 * Replaces the definition of the selected function with the edit field text after the same
	 * four checks; a failed check clears commandTextField and shows the error under the function
	 * list.
	 */
	public class EditButtonL implements ActionListener{
		public void actionPerformed(ActionEvent e){

			// editButtonを押したときの動作
			// 選択されているfunctionの定義をテキストフィールド上の値に変える

			String ch = functionList.getSelectedItem();
			String editText = editTextField.getText();

			if (!commandAnalyzer.isValidCommand(editText)){
				System.out.println("not valid command");
				commandTextField.setText("");
				editMessageLabel.setText("incorrect command");
				return;
			}
			if (!commandAnalyzer.isValidCondition(editText)){
				System.out.println("not valid condition");
				commandTextField.setText("");
				editMessageLabel.setText("incorrect command");
				return;
			}
			if (!commandAnalyzer.isValidFunction(editText)){
				System.out.println("not valid Function");
				commandTextField.setText("");
				editMessageLabel.setText("incorrect command");
				return;
			}
			if (!commandAnalyzer.isValidParenthesis(editText)){
				System.out.println("not valid Parenthesis");
				commandTextField.setText("");
				editMessageLabel.setText("incorrect command");
				return;
			}
			// Checked only after validation, so with nothing selected a valid text is dropped
			// without a message and stays in the edit field.
			if (ch == null){
				return;
			}
			// The new text is stored under the selected name in the static table that save reads
			// from.
			CommandExecuter.hashTable.remove(ch);
			CommandExecuter.hashTable.put(ch,editText);

			// Deselecting and emptying the field ends the edit; the next list selection reloads a
			// definition through FunctionListL.
			if (functionList.getSelectedIndex() != -1){
				functionList.deselect(functionList.getSelectedIndex());
			}
			editTextField.setText("");
			editMessageLabel.setText("");


		}
	}



	/**
	 * Enter in the edit field repeats EditButtonL step for step, reaching the frame only through
	 * the stored reference; keep both in step when changing either.
	 */
	public static class EditKeyL extends KeyAdapter{
		private final T3Frame frame;
		public EditKeyL(T3Frame frame){
			this.frame = frame;
		}
		public void keyTyped(KeyEvent e){
			// キー入力があったら
			if (e.getKeyChar() == '\n'){
				// そのキーがエンターキーだったら
				// テキストフィールドの文字列を
				String ch = this.frame.functionList.getSelectedItem();
				String editText = this.frame.editTextField.getText();

				if (!this.frame.commandAnalyzer.isValidCommand(editText)){
					System.out.println("not valid command");
					this.frame.commandTextField.setText("");
					this.frame.editMessageLabel.setText("incorrect command");
					return;
				}
				if (!this.frame.commandAnalyzer.isValidCondition(editText)){
					System.out.println("not valid condition");
					this.frame.commandTextField.setText("");
					this.frame.editMessageLabel.setText("incorrect command");
					return;
				}
				if (!this.frame.commandAnalyzer.isValidFunction(editText)){
					System.out.println("not valid Function");
					this.frame.commandTextField.setText("");
					this.frame.editMessageLabel.setText("incorrect command");
					return;
				}
				if (!this.frame.commandAnalyzer.isValidParenthesis(editText)){
					System.out.println("not valid Parenthesis");
					this.frame.commandTextField.setText("");
					this.frame.editMessageLabel.setText("incorrect command");
					return;
				}
				if (ch == null){
					return;
				}
				CommandExecuter.hashTable.remove(ch);
				CommandExecuter.hashTable.put(ch,editText);

				if (this.frame.functionList.getSelectedIndex() != -1){
					this.frame.functionList.deselect(this.frame.functionList.getSelectedIndex());
				}
				this.frame.editTextField.setText("");
				this.frame.editMessageLabel.setText("");

			}
		}
	}
	// リストの選択肢を変えたときの動作

	public class FunctionListL implements ItemListener{
		/**
		 * Fires on both select and deselect; with no selection the edit field stays empty,
		 * otherwise it shows the definition stored under the chosen name.
		 */
		public void itemStateChanged(ItemEvent e){
			// 選択肢を変えたらfunctionのときのコマンドを吐き出す

			// 選択を変えたときの動作
			// テキストフィールドに選択されてい定義を表示
			editTextField.setText("");

			if ( functionList.getSelectedIndex() != -1 ){
				String ch = functionList.getSelectedItem();
				String definition = (String)CommandExecuter.hashTable.get(ch);
				editTextField.setText(definition);
			}
		}
	}
	// コマンド履歴のリストの選択肢を変えたときの動作

	public class RecordChoiceL implements ItemListener{
		public void itemStateChanged(ItemEvent e){
			// 選択を変えたときの動作
			// どのコマンドを選択してもそのコマンドが決定されて入力される
			String ch = recordChoice.getSelectedItem();
			commandTextField.setText(ch);
		}
	}



	/**
	 * Dispatches on the item label, so only "show commands" and "version" open a dialog.
	 */
	public class HelpMenuL implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// コマンド一覧とヘルプに関するメニューを選択したときの動作
			MenuItem m = (MenuItem)e.getSource();
			if (m.getLabel().equals("show commands")){
				new HelpDialog(t3Frame);
			}else if (m.getLabel().equals("version")){
				new VersionDialog(t3Frame);
			}
		}
	}

	public class FileMenuL implements ActionListener{

		// FileMenuを選択したときの動作
		// loadだと、保存してあるファイルを読み込んで、各行をコマンドとして順々に実行する
		// saveだと、すべてのリストをファイルに書き込みが入る。
		public void actionPerformed(ActionEvent e){
			MenuItem m = (MenuItem)e.getSource();
			if (m.getLabel().equals("load")){
				FileDialog fileDialog = new FileDialog(t3Frame,"function load",FileDialog.LOAD);
				fileDialog.show();
				String dir = fileDialog.getDirectory();
				String fileName = fileDialog.getFile();
				// キャンセルされたら何もしない
				if (fileName == null){
					return;
				}
			       	// The path is built as dir + fileName because getFile returns only the file's
			       	// name.
			       	String name = dir + fileName;

				try{
					// ファイルを読み込みチェック
					//　コマンドとしてファイルをチェック
					FileReader filein = new FileReader(name);
					BufferedReader bin = new BufferedReader(filein);
					String line;

					// First pass only checks; the first bad line closes the reader and aborts, so
					// a file with any invalid line runs none of its lines.
					while((line = bin.readLine())!=null){
						if (!commandAnalyzer.isValidCommand(line)){
							System.out.println("not valid command");
							commandTextField.setText("");
							messageLabel.setText("incorrect file");
							bin.close();
							return;
						}
						if (!commandAnalyzer.isValidCondition(line)){
							System.out.println("not valid condition");
							commandTextField.setText("");
							messageLabel.setText("incorrect file");
							bin.close();
							return;
						}
						if (!commandAnalyzer.isValidFunction(line)){
							System.out.println("not valid Function");
							commandTextField.setText("");
							messageLabel.setText("incorrect file");
							bin.close();
							return;
						}
						if (!commandAnalyzer.isValidParenthesis(line)){
							System.out.println("not valid Parenthesis");
							commandTextField.setText("");
							messageLabel.setText("incorrect file");
							bin.close();
							return;
						}
					}
					bin.close();

					// ファイルを読み込み、コマンドとして実行
					FileReader filein2 = new FileReader(name);
					BufferedReader bin2 = new BufferedReader(filein2);
					// Second pass reopens the file and joins each executer before reading the next
					// line, so lines run one at a time in file order.
					while((line = bin2.readLine())!=null){
						CommandExecuter executer = new CommandExecuter(0 , line , bufferg , t3Frame);
						executer.start();
						executer.join();
						messageLabel.setText("");
						repaint();
					}
					bin2.close();

				}catch(Exception exe){
					exe.printStackTrace();
				}


			}
			if (m.getLabel().equals("save")){
				// ファイルに上書き
				FileDialog fileDialog = new FileDialog(t3Frame,"function save",FileDialog.SAVE);
				fileDialog.show();
				String dir = fileDialog.getDirectory();
				String fileName = fileDialog.getFile();
				// キャンセルされたら何もしない
				if (fileName == null){
					return;
				}
			       	String name = dir + fileName;

				try{
					//　上書き書き込み
					FileWriter fileout = new FileWriter(name);
					BufferedWriter bout = new BufferedWriter(fileout);
					int num = functionList.getItemCount();
					for(int i=0;i<num;i++){
						String ch = functionList.getItem(i);
						String definition = (String)CommandExecuter.hashTable.get(ch);
						String displayString = "F"+ch+"("+definition+")";
						bout.write(displayString+"\n");

					}
					bout.close();

				}catch(Exception exe){
					exe.printStackTrace();
					messageLabel.setText("incorrect file");
				}

			}

		}
	}


	/**
	 * Installs exit-on-close first, then init builds and shows the window.
	 */
	public static void main(String[] args) {
		T3Frame t3Frame = new T3Frame();
		t3Frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				System.exit(0);
			}
		});

		t3Frame.init();

	}
}
