// Stand-in for the applet viewer (the browser's Java plug-in): it loads the applet named by an HTML
// page and hands it an AppletStub and an AppletContext. No browser is rebuilt: showDocument only
// prints the page asked for.
//   java -cp target/classes stubs/AppletViewer.java data/EasyMemory.html [Name=Value ...]

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {
	final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	URL base;
	Applet applet;

	static String attribute(String tag, String name) {
		Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]*))", Pattern.CASE_INSENSITIVE).matcher(tag);
		if (!m.find()) return null;
		return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
	}

	public static void main(String[] args) throws Exception {
		File page = new File(args[0]).getAbsoluteFile();
		String html = new String(Files.readAllBytes(page.toPath()), "ISO-8859-1");
		Matcher tag = Pattern.compile("<applet\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
		if (!tag.find()) throw new IllegalArgumentException("no <applet> in " + page);
		AppletViewer viewer = new AppletViewer();
		viewer.base = page.getParentFile().toURI().toURL();
		Matcher p = Pattern.compile("<param\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
		while (p.find()) viewer.params.put(attribute(p.group(), "name"), attribute(p.group(), "value"));
		for (int i = 1; i < args.length; i++)
			viewer.params.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));

		String code = attribute(tag.group(), "code").replaceAll("\\.class$", "");
		viewer.applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
		viewer.applet.setStub(viewer);
		Frame frame = new Frame("Applet Viewer: " + code);
		frame.add("Center", viewer.applet);
		frame.setSize(Integer.parseInt(attribute(tag.group(), "width")), Integer.parseInt(attribute(tag.group(), "height")) + 30);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		viewer.applet.init();
		frame.setVisible(true);
		viewer.applet.start();
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.get(name); }
	/**
	 * getApplet(name) always returns null here, whereas a real applet context returns the applet
	 * of that name on the page.
	 */
	public AppletContext getAppletContext() { return this; }
	/**
	 * appletResize ignores the size it is given, whereas the plug-in resizes the applet.
	 */
	public void appletResize(int width, int height) {}

	// AppletContext
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { System.out.println("showDocument: " + url + " [" + target + "]"); }
	public void showStatus(String status) { System.out.println(status); }
	/**
	 * setStream drops the stream and getStream always returns null, whereas an AppletContext keeps
	 * streams by key for the applets of the same codebase.
	 */
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
