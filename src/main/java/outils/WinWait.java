/*
 * Wait window centered on screen; the constructor starts a thread that sizes, fills and shows the
 * frame, so it may return before the window appears.
 */
package outils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;

public class WinWait extends Frame implements Runnable {
	String msg;
	
	public WinWait(String aMsg) {
		super("Please wait...");
		msg=aMsg;
		Thread t=new Thread(this);
		t.setPriority(Thread.MAX_PRIORITY);
		t.start();
	}

	public void run() {
		setBackground(Color.blue.darker());
		setForeground(Color.red.darker());
		setFont(new Font("Serif",Font.BOLD,18));
		// Width fits the message in the bold 18-point font, plus 20 pixels.
		setSize(getFontMetrics(getFont()).stringWidth(msg)+20,100);
	
		Label l=new Label(msg,Label.CENTER);
		add("Center",l);
		
		setLocation((getToolkit().getScreenSize().width-getSize().width)/2,(getToolkit().getScreenSize().height-getSize().height)/2);
		this.show();
	}
}
