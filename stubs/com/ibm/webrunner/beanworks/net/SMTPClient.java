/*
 * Stand-in for com.ibm.webrunner.beanworks.net.SMTPClient, the outside SMTP client that
 * com.ibm.webrunner.net.SMTPSession calls (no package registry serves it). Written from its
 * callers: only the members they use. It speaks SMTP over a plain socket to `server` on port 25,
 * or on the port the system property mail.smtp.port names.
 */
package com.ibm.webrunner.beanworks.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SMTPClient {
	public boolean debug;
	public String server;
	public String sender;

	private Socket socket;
	private BufferedReader in;
	private PrintWriter out;

	/**
	 * Opens the session up to DATA and returns the writer for the message; the caller writes
	 * already dot-stuffed lines with println, which goes out as CR LF.
	 */
	public PrintWriter sendMail(String[] recipients) throws IOException {
		if (recipients == null || recipients.length == 0)
			throw new IOException("No recipients");
		socket = new Socket(server, Integer.getInteger("mail.smtp.port", 25).intValue());
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)) {
			public void println() {
				write("\r\n");
			}
		};
		command(null, "220");
		command("HELO localhost", "250");
		command("MAIL FROM:<" + (sender == null ? "" : sender) + ">", "250");
		for (int i = 0; i < recipients.length; i++)
			command("RCPT TO:<" + recipients[i] + ">", "250 251");
		command("DATA", "354");
		return out;
	}

	/** Ends the message with "." and closes the session. */
	public void mailSent() throws IOException {
		command(".", "250");
		command("QUIT", "221");
		socket.close();
	}

	/** Sends a line (none if null) and reads the reply; a code not in expect closes and throws. */
	private void command(String line, String expect) throws IOException {
		if (line != null) {
			if (debug) System.err.println("SMTPClient> " + line);
			out.println(line);
			out.flush();
		}
		String reply = in.readLine();
		while (reply != null && reply.length() > 3 && reply.charAt(3) == '-')
			reply = in.readLine();
		if (debug) System.err.println("SMTPClient< " + reply);
		if (reply == null || reply.length() < 3 || expect.indexOf(reply.substring(0, 3)) < 0) {
			socket.close();
			throw new IOException(reply == null ? "Connection closed by " + server : reply);
		}
	}
}
