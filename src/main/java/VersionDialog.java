/*
 * Shows a modal "Version" dialog over the T3Frame with two credit labels and an OK button; the
 * constructor lays it out and calls show, which blocks the caller until OK or the window close box
 * disposes it.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
Dialogを表示するクラス
Windowと同じような仕組みでできている。

 */


class VersionDialog extends Dialog{
	T3Frame parent;
	Label versionLabel1, versionLabel2;
	Button exitButton;

	public VersionDialog(T3Frame parent){
		super(parent,"Version");		this.parent = parent;

		setSize(260,125);
		// Must be set before show, which is what makes the constructor wait until the dialog
		// closes.
		setModal(true);
		setLayout(null);
		versionLabel1 = new Label("T3 Copyright: K.Sample and M.Example");
		versionLabel1.setBounds(10,25,250,20);
		versionLabel2 = new Label("Java ver. 1.0 implemented by R.Demo");
		versionLabel2.setBounds(10,47,250,20);
		exitButton = new Button("OK");
		exitButton.setBounds(95,75,40,30);
		exitButton.addActionListener(new ExitButtonL());
		add(versionLabel1);
		add(versionLabel2);
		add(exitButton);

		addWindowListener( new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				VersionDialog.this.dispose();
			}
		});
		setBackground(Color.white);
		show();
	}
	class	ExitButtonL implements ActionListener{
		public void actionPerformed(ActionEvent e){
			VersionDialog.this.dispose();
		}
	}
}
