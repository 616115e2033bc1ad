package nrio.mbapplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;

/**
 * Example host for MBApplet, doing an applet viewer's part: the page is http://localhost/, the
 * code base the current directory and each name=value argument an applet tag parameter. It calls
 * init() and start() and no more; closing its window ends the program.
 * <pre>java nrio.mbapplet.AppletHost port=6789 password=secret "filter=Age &gt; 20" "listback=255 255 204"</pre>
 */
public class AppletHost implements AppletStub {
    private Hashtable params = new Hashtable();
    private URL page;
    private URL code;

    public static void main(String[] args) throws Exception {
        AppletHost h = new AppletHost();
        for (int i = 0; i < args.length; i++)
            if (args[i].indexOf('=') > 0)
                h.params.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        h.page = new URL("http://localhost/");
        h.code = new File(".").getAbsoluteFile().toURI().toURL();
        MBApplet a = new MBApplet();
        a.setStub(h);
        Frame f = new Frame("MBApplet");
        f.add(a);
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        f.setSize(300, 100);
        f.setVisible(true);
        a.init();
        a.start();
        f.validate();
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return page;
    }

    public URL getCodeBase() {
        return code;
    }

    public String getParameter(String name) {
        return (String) params.get(name);
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
