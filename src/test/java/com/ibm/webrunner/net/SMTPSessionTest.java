/*
 * Tests that mail sent through SMTPSession arrives at a local SMTP server as the expected command
 * lines, both when the bean's properties are set directly and when its customizer dialog is filled
 * in. The @Before method starts a server thread that handles a single connection on a free
 * loopback port and records every line it receives in got. received() waits for that thread to end
 * before reading got. The @After method closes the listening socket and disposes every window the
 * customizer tests leave open.
 */
package com.ibm.webrunner.net;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sends mail to a one-connection SMTP server on loopback that refuses "nobody@x". */
public class SMTPSessionTest {
	private ServerSocket ss;
	private Thread server;
	private final StringBuilder got = new StringBuilder(); // every line received, with its CR LF

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, the backlog is 1, and the socket listens only
		// on the loopback address.
		ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// The tests give the bean only the host name "localhost", and the chosen port is stored in
		// this system property.
		System.setProperty("mail.smtp.port", "" + ss.getLocalPort());
		server = new Thread(() -> {
			try (Socket s = ss.accept()) {
				InputStream in = s.getInputStream();
				OutputStream out = s.getOutputStream();
				// The greeting "220 ready" is sent before the first line is read; a null reply
				// sends nothing on the next pass.
				String reply = "220 ready", l;
				boolean data = false;
				while (true) {
					if (reply != null) out.write((reply + "\r\n").getBytes());
					StringBuilder b = new StringBuilder();
					// Reads one byte at a time up to LF, casting each byte to a char. End of
					// stream returns, which ends the thread that received() joins.
					for (int c; (c = in.read()) != '\n'; b.append((char) c)) if (c < 0) return;
					// The CR stays in b and the LF is added back, so each stored line ends with CR
					// LF.
					got.append(l = b.append('\n').toString());
					// Inside DATA, only a lone ".\r\n" gets "250 ok". Every other body line,
					// including "..dot\r\n", gets no reply.
					if (data) reply = l.equals(".\r\n") ? "250 ok" : null;
					else reply = l.startsWith("RCPT TO:<nobody") ? "550 No such user here" : l.startsWith("DATA") ? "354 go" : l.startsWith("QUIT") ? "221 bye" : "250 ok";
					// Trace: "DATA" gets "354 go", so data becomes true. Body lines get null, so
					// data stays true. "." gets "250 ok", so data becomes false.
					data = reply != null ? reply.startsWith("354") : data;
				}
			} catch (Exception e) {
			}
		});
		server.start();
	}

	@After
	public void stop() throws Exception {
		// Closing the socket makes a pending accept throw, so the server thread also ends when a
		// test never connects.
		ss.close();
		for (Window w : Window.getWindows()) w.dispose();
	}

	private String received() throws InterruptedException {
		// Waits at most 5 s; the thread ends once the client closes the connection.
		server.join(5000);
		return got.toString();
	}

	@Test
	public void sendsThroughTheBean() throws Exception {
		SMTPSession bean = new SMTPSession();
		bean.setMailServer("localhost");
		bean.setSender("me@here");
		bean.setRecipients(new String[] {"a@x", "b@y"});
		// The expected transcript shows the LF line ends turned into CR LF, the leading dot
		// doubled, and a lone "." added after the body.
		bean.setMail("Subject: hi\n\n.dot\nbody");
		bean.sendMail();
		assertEquals("HELO localhost\r\nMAIL FROM:<me@here>\r\nRCPT TO:<a@x>\r\nRCPT TO:<b@y>\r\nDATA\r\n"
			+ "Subject: hi\r\n\r\n..dot\r\nbody\r\n.\r\nQUIT\r\n", received());
	}

	/** Opens the customizer as main does, fills it as a user would, presses Send Mail; returns the message. */
	private Dialog sendFromPanel(String to) throws Exception {
		// The customizer opens on its own thread so that this test can go on and look for its
		// window.
		new Thread(new SMTPSession()::showBeanClient).start();
		SMTPSessionCustomizer c = null;
		// Polls every 100 ms, up to 50 times, for a showing CustomizerDialog. If none appears, c
		// stays null and the first type call throws.
		for (int i = 0; c == null && i < 50; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof CustomizerDialog && w.isShowing()) c = (SMTPSessionCustomizer) ((Dialog) w).getComponent(0);
		}
		type(c.netPanel, "server", "localhost");
		type(c.netPanel, "address", "me@here");
		type(c.cmdPanel, "recip", to);
		type(c.cmdPanel, "ccRecip", "b@y");
		type(c.cmdPanel, "subject", "hi");
		type(c.cmdPanel, "mail", "Date: none\nbody");
		SMTPSessionCustomizer cust = c;
		// Runs the Send button's handler on the event thread and waits for it, as a click would.
		EventQueue.invokeAndWait(() -> cust.actionPerformed(new ActionEvent(cust.sendButton, ActionEvent.ACTION_PERFORMED, "")));
		// The result is the visible Dialog that is not the customizer, or null when no such dialog
		// is visible.
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && !(w instanceof CustomizerDialog) && w.isVisible()) return (Dialog) w;
		return null;
	}

	/**
	 * getDeclaredField finds only fields declared by the panel's own class, and the field must
	 * hold a TextComponent.
	 */
	private static void type(Object panel, String field, String text) throws Exception {
		Field f = panel.getClass().getDeclaredField(field);
		f.setAccessible(true);
		((TextComponent) f.get(panel)).setText(text);
	}

	private static String text(Dialog message) {
		return ((Label) message.getComponent(0)).getText();
	}

	@Test
	public void sendsFromTheCustomizerPanel() throws Exception {
		assertEquals("Your mail has been successfully sent!", text(sendFromPanel("a@x")));
		// The ccRecip value b@y becomes a second RCPT, and the subject field becomes a "Subject:"
		// header above the typed text.
		assertTrue(received().endsWith("RCPT TO:<a@x>\r\nRCPT TO:<b@y>\r\nDATA\r\n"
			+ "Subject: hi\r\n\r\nDate: none\r\nbody\r\n.\r\nQUIT\r\n"));
	}

	/** The server's refusal is shown, and its Okay answers a click over the modal customizer. */
	@Test
	public void showsARefusedRecipient() throws Exception {
		// The test server answers RCPT for nobody@x with 550, and the dialog shows that reply
		// line.
		Dialog message = sendFromPanel("nobody@x");
		assertEquals("550 No such user here", text(message));
		assertFalse(received().contains("DATA"));
		// Robot moves the real mouse pointer, so this test needs a display.
		Robot r = new Robot();
		r.waitForIdle();
		r.delay(500); // the dialog is laid out again once the display has placed it
		// The Okay button is taken as the first child of the dialog's second component.
		Point p = ((Container) message.getComponent(1)).getComponent(0).getLocationOnScreen();
		r.mouseMove(p.x + 5, p.y + 5);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits up to 2 s for the click to close the dialog.
		for (int i = 0; message.isVisible() && i < 20; i++) r.delay(100);
		assertFalse(message.isVisible());
	}
}
