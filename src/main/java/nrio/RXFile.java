package nrio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import netrexx.lang.Rexx;

/**
 * Rexx-style stream handle: one current stream per handle, named by the three-argument
 * stream(name,'c',cmd) and acted on by the two-argument stream('c',cmd) and the char/line calls.
 * <p/>
 * A file stream has a single read/write pointer (1-based to callers): reads advance it, writes
 * overwrite in place at it and extend the file at its end, nothing truncates. One character is
 * one byte (ISO-8859-1), so character counts and "query size" agree.
 * <p/>
 * After attachtoinputstream/attachtooutputstream the handle is a line channel over a socket:
 * linein blocks for one line (null at end of input), lineout writes one line and flushes.
 * <p/>
 * Replies are strings: "READY:" on success, "NOTREADY:" plus the reason otherwise.
 */
public class RXFile {

    private static final Rexx READY = Rexx.toRexx("READY:");
    private static final Rexx EMPTY = Rexx.toRexx("");
    /** Line end written by lineout; getparms() announces it in its last character. */
    private static final String NL = System.getProperty("line.separator");

    private RandomAccessFile raf; // current file stream, null when none is open
    private InputStream in; // attached socket input
    private OutputStream out; // attached socket output

    public RXFile() {
    }

    private static Rexx notReady(Exception e) {
        return Rexx.toRexx("NOTREADY:" + e.getMessage());
    }

    /**
     * Command on the named stream: "open" (read and write, created if missing), "open read",
     * "open write" (pointer at the end), "query exists" (full path or ""), "query size" (of the
     * named file, open or not; "" if missing). Any other command acts on the current stream.
     */
    public synchronized Rexx stream(Rexx name, Rexx option, Rexx cmd) {
        String c = Rexx.toString(cmd).trim().toLowerCase();
        File f = new File(Rexx.toString(name));
        if (c.startsWith("open")) {
            this.close();
            String mode = c.substring(4).trim();
            try {
                this.raf = new RandomAccessFile(f, mode.equals("read") ? "r" : "rw");
                if (mode.equals("write")) {
                    this.raf.seek(this.raf.length());
                }
            } catch (IOException e) {
                this.raf = null;
                return notReady(e);
            }
            return READY;
        }
        if (c.equals("query exists")) {
            return f.isFile() ? Rexx.toRexx(f.getAbsolutePath()) : EMPTY;
        }
        if (c.equals("query size")) {
            return f.isFile() ? new Rexx(f.length()) : EMPTY;
        }
        return this.stream(option, cmd);
    }

    /**
     * Command on the current stream: "close", "query size", "seek =N" (absolute), "seek <N" (N
     * before the end, so "seek <0" is just past the last character), "seek -N"/"seek +N"
     * (relative). A seek answers the new 1-based position.
     */
    public synchronized Rexx stream(Rexx option, Rexx cmd) {
        String c = Rexx.toString(cmd).trim().toLowerCase();
        if (c.equals("close")) {
            return this.close();
        }
        if (this.raf == null) {
            return c.startsWith("query") ? EMPTY : Rexx.toRexx("NOTREADY:no stream");
        }
        try {
            if (c.equals("query size")) {
                return new Rexx(this.raf.length());
            }
            if (c.startsWith("seek")) {
                String arg = c.substring(4).trim();
                char how = arg.isEmpty() ? '=' : arg.charAt(0);
                long n = Long.parseLong("=<+-".indexOf(how) >= 0 ? arg.substring(1).trim() : arg);
                long p;
                if (how == '<') {
                    p = this.raf.length() - n;
                } else if (how == '-') {
                    p = this.raf.getFilePointer() - n;
                } else if (how == '+') {
                    p = this.raf.getFilePointer() + n;
                } else {
                    p = n - 1;
                }
                this.raf.seek(Math.max(p, 0));
                return new Rexx(this.raf.getFilePointer() + 1);
            }
        } catch (IOException | NumberFormatException e) {
            return notReady(e);
        }
        return Rexx.toRexx("NOTREADY:unknown command " + c);
    }

    private Rexx close() {
        RandomAccessFile r = this.raf;
        this.raf = null;
        if (r != null) {
            try {
                r.close();
            } catch (IOException e) {
                return notReady(e);
            }
        }
        return READY;
    }

    /**
     * Reads up to count characters; start 0 reads at the current position, start >= 1 at that
     * absolute 1-based position. Answers what was available.
     */
    public synchronized Rexx charin(long start, int count) {
        if (this.raf == null) {
            return EMPTY;
        }
        try {
            if (start >= 1) {
                this.raf.seek(start - 1);
            }
            byte[] b = new byte[(int) Math.max(0, Math.min(count, this.raf.length() - this.raf.getFilePointer()))];
            this.raf.readFully(b);
            return new Rexx(new String(b, StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            return EMPTY;
        }
    }

    /** Writes s at the current position, overwriting in place. */
    public synchronized Rexx charout(Rexx s) {
        if (this.raf == null) {
            return Rexx.toRexx("NOTREADY:no stream");
        }
        try {
            this.raf.write(Rexx.toString(s).getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            return notReady(e);
        }
        return READY;
    }

    /**
     * Next line without its end (LF, CR LF or CR). At the end of a file it answers "", at the end
     * of a socket null.
     */
    public Rexx linein() {
        if (this.raf == null && this.in != null) {
            return this.socketLine();
        }
        synchronized (this) {
            if (this.raf == null) {
                return EMPTY;
            }
            try {
                long start = this.raf.getFilePointer();
                StringBuilder sb = new StringBuilder();
                byte[] buf = new byte[512];
                int n;
                while ((n = this.raf.read(buf)) > 0) {
                    for (int i = 0; i < n; i++) {
                        if (buf[i] == '\n' || buf[i] == '\r') {
                            sb.append(new String(buf, 0, i, StandardCharsets.ISO_8859_1));
                            long next = start + sb.length() + 1;
                            if (buf[i] == '\r') {
                                this.raf.seek(next);
                                if (this.raf.read() == '\n') {
                                    next++;
                                }
                            }
                            this.raf.seek(next);
                            return new Rexx(sb.toString());
                        }
                    }
                    sb.append(new String(buf, 0, n, StandardCharsets.ISO_8859_1));
                }
                return new Rexx(sb.toString());
            } catch (IOException e) {
                return EMPTY;
            }
        }
    }

    private Rexx socketLine() {
        StringBuilder sb = new StringBuilder();
        try {
            int b;
            while ((b = this.in.read()) != -1 && b != '\n') {
                sb.append((char) b);
            }
            if (b == -1 && sb.length() == 0) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        int l = sb.length();
        return new Rexx(l > 0 && sb.charAt(l - 1) == '\r' ? sb.substring(0, l - 1) : sb.toString());
    }

    /** Writes s and the line end: at the current file position, or to the socket, flushed. */
    public synchronized Rexx lineout(Rexx s) {
        byte[] b = (Rexx.toString(s) + NL).getBytes(StandardCharsets.ISO_8859_1);
        try {
            if (this.raf == null && this.out != null) {
                this.out.write(b);
                this.out.flush();
                return READY;
            }
            if (this.raf == null) {
                return Rexx.toRexx("NOTREADY:no stream");
            }
            this.raf.write(b);
        } catch (IOException e) {
            return notReady(e);
        }
        return READY;
    }

    /** 1 while characters are left to read in the current stream, 0 at its end. */
    public synchronized Rexx lines() {
        try {
            return new Rexx(this.raf != null && this.raf.getFilePointer() < this.raf.length() ? 1 : 0);
        } catch (IOException e) {
            return new Rexx(0);
        }
    }

    /** The last character tells the line end lineout writes: 0 = LF, 1 = CR LF, 2 = CR. */
    public Rexx getparms() {
        return new Rexx(NL.equals("\r\n") ? 1 : NL.equals("\n") ? 0 : 2);
    }

    public Rexx delete(Rexx file) {
        return new File(Rexx.toString(file)).delete() ? READY : Rexx.toRexx("NOTREADY:not deleted");
    }

    public Rexx rename(Rexx from, Rexx to) {
        return new File(Rexx.toString(from)).renameTo(new File(Rexx.toString(to))) ? READY : Rexx.toRexx("NOTREADY:not renamed");
    }

    public Rexx mkdir(Rexx dir) {
        return new File(Rexx.toString(dir)).mkdir() ? READY : Rexx.toRexx("NOTREADY:not created");
    }

    public Rexx mkdirs(Rexx dir) {
        return new File(Rexx.toString(dir)).mkdirs() ? READY : Rexx.toRexx("NOTREADY:not created");
    }

    public synchronized void attachtoinputstream(InputStream is) {
        this.in = new BufferedInputStream(is);
    }

    public synchronized void attachtooutputstream(OutputStream os) {
        this.out = os;
    }
}
