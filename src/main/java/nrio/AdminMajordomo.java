package nrio;

import java.io.IOException;
import java.net.Socket;
import java.util.Date;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;

/**
 * NetAdmin's counterpart of Majordomo: serves one admin request on its own thread. The request
 * is one line "command password [arg ...]" with blank-separated arguments, the last argument the
 * command takes getting the rest of the line. A wrong password gets one line "WRONG PASSWORD"
 * (an empty admin password lets every request in). getinfo, getquiet and getlogfile are answered
 * here, everything else by NetAdmin.Serve(command, args), whose result goes back in the lines
 * NetAdminClient reads.
 */
public class AdminMajordomo extends java.lang.Thread
{
 private static final String SOURCE_NAME="AdminMajordomo.nrx";
 private static final Rexx EMPTY=Rexx.toRexx("");
 private static final Rexx SPACE=new Rexx(' ');
 private static final Rexx RX_FROM=Rexx.toRexx("RX:");
 private static final Rexx OK_FROM=Rexx.toRexx("OK:");
 private static final Rexx PW_FROM=Rexx.toRexx("PW:");
 private static final Rexx FROM=Rexx.toRexx(" FR:");
 private static final Rexx WRONG_PASSWORD=Rexx.toRexx("WRONG PASSWORD");
 private static final Rexx GETINFO=Rexx.toRexx("getinfo");
 private static final Rexx GETQUIET=Rexx.toRexx("getquiet");
 private static final Rexx GETLOGFILE=Rexx.toRexx("getlogfile");
 private static final Rexx GETDBLIST=Rexx.toRexx("getdblist");
 private static final Rexx DBSTATS=Rexx.toRexx("dbstats");
 private static final Rexx GETDBINFO=Rexx.toRexx("getdbinfo");
 private static final Rexx GETEMAILINFO=Rexx.toRexx("getemailinfo");
 private static final Rexx SETDBINFO=Rexx.toRexx("setdbinfo");
 private static final Rexx SETEMAILINFO=Rexx.toRexx("setemailinfo");
 /** Serve reads up to 11 arguments (setdbinfo); missing ones are "". */
 private static final int MAXARGS=11;

     private Socket client_socket;
     private RXFile logger;
     private NetAdmin father;
     private boolean quiet;
     private Rexx log;
     private Rexx name;
     private Rexx adminpass;

   public void AcceptCall(Socket p_socket,RXFile p_log,NetAdmin p_father,boolean p_quiet,Rexx p_log_requests,Rexx p_name,Rexx p_adminpass)
          {client_socket=p_socket;
          logger=p_log;
          father=p_father;
          quiet=p_quiet;
          log=p_log_requests;
          name=p_name;
          adminpass=p_adminpass;
          this.start();
          return;}

   public void run()
          {RXFile client_if=new RXFile();
          Rexx rRequest=null;
          Rexx rCommand;
          Rexx rPassword;
          Rexx from=new Rexx(String.valueOf(client_socket.getInetAddress()));
          Rexx[][] inpar=new Rexx[MAXARGS][1];
          Rexx[][] retval;
          try
            {client_if.attachtoinputstream(client_socket.getInputStream());
            client_if.attachtooutputstream(client_socket.getOutputStream());
            rRequest=client_if.linein();
            }
          catch (IOException e){}
          if (rRequest==null)
            {close();
            return;
            }
          rCommand=rRequest.word(new Rexx(1));
          rPassword=rRequest.word(new Rexx(2));
          // as parse var: one word per argument Serve reads, the last one takes the rest of the line
          int args=rCommand.OpEqS(null,SETDBINFO)?MAXARGS:rCommand.OpEqS(null,SETEMAILINFO)?3:1;
          for (int k=0; k<MAXARGS; k++)
            inpar[k][0]=k==args-1?rRequest.subword(new Rexx(k+3),rRequest.words()):rRequest.word(new Rexx(k+3));
          if (!quiet)
            RexxIO.Say(from.OpCc(null,Rexx.toRexx(": ")).OpCc(null,rCommand));
          if (log.OpNotEq(null,EMPTY))
            logger.lineout(RX_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,from).OpCc(null,SPACE).OpCc(null,Rexx.toRexx(new Date().toString())));
          if (adminpass.OpNotEq(null,EMPTY)&rPassword.OpNotEq(null,adminpass))
            {client_if.lineout(WRONG_PASSWORD);
            if (!quiet)
              RexxIO.Say("Wrong Password!");
            if (log.OpNotEq(null,EMPTY))
              logger.lineout(PW_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,from));
            close();
            return;
            }
          if (rCommand.OpEqS(null,GETINFO))
            client_if.lineout(name);
          else if (rCommand.OpEqS(null,GETQUIET))
            client_if.lineout(new Rexx(quiet));
          else if (rCommand.OpEqS(null,GETLOGFILE))
            client_if.lineout(log);
          else try
            {retval=father.Serve(rCommand,inpar);
            if (rCommand.OpEqS(null,GETDBLIST)|rCommand.OpEqS(null,DBSTATS)|rCommand.OpEqS(null,GETDBINFO))
              {// a count, then the rows; getdbinfo's first row is a header when others follow
              int first=rCommand.OpEqS(null,GETDBINFO)&retval.length>1?1:0;
              client_if.lineout(new Rexx(retval.length-first));
              for (int k=first; k<retval.length; k++)
                client_if.lineout(retval[k][0]);
              }
            else if (rCommand.OpEqS(null,GETEMAILINFO))
              {for (int k=0; k<retval.length; k++)
                client_if.lineout(retval[k][0]);
              }
            else
              client_if.lineout(retval[0][0]);
            }
          catch (RuntimeException e)
            {client_if.lineout(father.error(-1)); // arguments Serve could not use
            }
          if (!quiet)
            RexxIO.Say("Served.");
          if (log.OpNotEq(null,EMPTY))
            logger.lineout(OK_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,from));
          close();
          return;}

   private void close()
          {try
            {client_socket.close();
            }
          catch (IOException e){}
          ((DBServe)father).decreasePending();
          return;}

   }
