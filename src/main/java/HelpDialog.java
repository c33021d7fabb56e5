/*
 * Shows a modal AWT dialog that lists every single-character command with its reading and meaning.
 * The constructor fills a text area line by line, lays out the text area and a close button by
 * hand, and then displays the dialog. The close button and the window's close box both end it by
 * disposing the dialog.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A help window owned by the T3Frame passed to the constructor and titled "commands".
 */
public class HelpDialog extends Dialog {
  TextArea commandTextArea;
  Button closeButton;

  /**
   * Builds and displays the dialog in one step. Because it is modal, the show() call at the end
   * blocks the caller until the dialog is disposed.
   */
  public HelpDialog(T3Frame frame) {
    super(frame,"commands");
    setModal(true);
    // With a null layout nothing sizes the components, so each one needs its own setBounds call or
    // it stays zero-sized and unseen.
    setLayout(null);

    commandTextArea = new TextArea();
    // The text area spans x 10 to 440 and y 40 to 490, which fits inside the 470 by 550 dialog and
    // leaves room for the button below.
    commandTextArea.setBounds(10,40,430,450);

    closeButton = new Button("close");
    // Button runs from y 500 to 530, just inside the dialog height of 550.
    closeButton.setBounds(200,500,80,30);


    // Columns are lined up with spaces, so a new command line must keep the same padding.
    // Continuation lines start with blanks so they fall under the Meaning column.
    commandTextArea.append("command    reading\tMeaning\n");
    commandTextArea.append("-------------------------------------------------------\n");
    commandTextArea.append("D          Draw         go forward or backward with a line\n");
    commandTextArea.append("J          Jump         go forward or backward without a line\n");
    commandTextArea.append("H          Home         go to the home position\n");
    commandTextArea.append("                        (origin and x-axis direction)\n");
    commandTextArea.append("T          Turn         turn left or right\n");
    commandTextArea.append("U          Up           turn up or down\n");
    commandTextArea.append("S          Spin         spin left or right\n");
    commandTextArea.append("X          X-axis       direct toward x-axis on a\n");
    commandTextArea.append("                        parallel with x-y plane\n");
    commandTextArea.append("C          Clear        clear screen\n");
    commandTextArea.append("O          Out          delete the tombow\n");
    commandTextArea.append("W          Write        show the tombow\n");
    commandTextArea.append("K          Kill         delete axes\n");
    commandTextArea.append("R          Represent    show axes\n");
    commandTextArea.append("L          Line-color   set line-color\n");
    commandTextArea.append("( , )      Parenthesis  repeat commands included in parenthesis\n");
    commandTextArea.append("?          Test         ?[command1][command2]\n");
    commandTextArea.append("                        (If (A)>0 then command1, else command2 .)\n");
    commandTextArea.append("A          A register   a number included in A register\n");
    commandTextArea.append("B          B register   a number included in B(M) register\n");
    commandTextArea.append("M          M register   a number included in M register\n");
    commandTextArea.append("I          Initialize   initialize all registers\n");
    commandTextArea.append("+          A plus       add a number to A register\n");
    commandTextArea.append("_          A minus      subtract a number from A register\n");
    commandTextArea.append("*          A multiply   multiply A register by a number\n");
    commandTextArea.append("/          A divide     divide A register by a number\n");
    commandTextArea.append("#          B plus       add a number to B(M) register\n");
    commandTextArea.append("!          B minus      subtract a number from B(M) register\n");
    commandTextArea.append("&          B multiply   multiply B(M) register by a number\n");
    commandTextArea.append("%          B divide     divide B(M) register by a number\n");
    commandTextArea.append("<          M plus       add a number to M register\n");
    commandTextArea.append(">          M minus      subtract a number from M register\n");
    commandTextArea.append("F          Function     define a function\n");
    commandTextArea.append("E          Erase        clear all defined functions\n");
    commandTextArea.append("V          Vanish       cleary all command history\n");
    commandTextArea.append("^          Help         show this help\n");

    // Both the button and the window close box only dispose the dialog; nothing is returned to the
    // owner frame.
    closeButton.addActionListener(new CloseButtonL());

    addWindowListener(
        new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
            dispose();
          }
        }
    );

    add(commandTextArea);
    add(closeButton);
    // The size has to cover every bound set above, or parts of the text area or button are cut
    // off.
    setSize(470,550);
    // Called last so both components are already added when the dialog appears; with modality this
    // blocks until dispose runs.
    show();
  }

  /**
   * Inner listener class for the close button.
   */
  class CloseButtonL implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      dispose();
    }
  }

}
