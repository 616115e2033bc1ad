package nrio;

import java.io.IOException;
import java.net.Socket;
import java.util.Date;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;

public class Majordomo extends java.lang.Thread implements nrio.SListener
{
 private static final Rexx EMPTY=Rexx.toRexx("");

     private Rexx lpart, rpart;

     private Socket client_socket;
     private RXFile logger;
     private Rexx rCommand;
     private Object FatherThread;
     private boolean quiet, verbose;
     private Rexx log;
     private Rexx dbname, dbdesc;
     private boolean safe;
     private Rexx dbapass, dbrpass, dbwpass;
     private Rexx[][] dbinfo;
     protected static RXFile synchvar = new RXFile();

   public void StartListening(Socket p_socket, RXFile p_log, Object p_FatherThread, boolean p_quiet, boolean p_verbose, Rexx p_log_requests, Rexx p_dbname, Rexx p_dbdesc, boolean p_safe, Rexx p_dbapass, Rexx p_dbrpass, Rexx p_dbwpass, Rexx[][] dbinfo)
          {client_socket=p_socket;
          logger=p_log;
          FatherThread=p_FatherThread;
          quiet=p_quiet;
          verbose=p_verbose;
          log=p_log_requests;
          dbname=p_dbname;
          dbdesc=p_dbdesc;
          safe=p_safe;
          dbapass=p_dbapass;
          dbrpass=p_dbrpass;
          dbwpass=p_dbwpass;
          this.dbinfo=dbinfo;
          this.start();
          return;}

   public void run()
          {int cnt=0,
               cnt2=0;
          Rexx rRequest;
          Rexx rPassword=null;
          Rexx[][] send_to_client=null;
          Rexx r1=null;
          RXFile client_if=new RXFile();
          try
            {client_if.attachtoinputstream(client_socket.getInputStream());
            client_if.attachtooutputstream(client_socket.getOutputStream());
            rCommand=client_if.linein();
            rRequest=rCommand;
            }
          catch (IOException e)
            {try
              {client_socket.close();
              }
            catch (IOException e1){}
            if (!quiet)
              System.err.println("Exception while getting socket streams: ");
            if (log.OpNotEq(null, EMPTY))
              logger.lineout(Rexx.toRexx("Exception while getting socket streams: "));
            ((DBServe)FatherThread).decreasePending();
            return;
            }
          if (rCommand==null) // closed without a request
            {try {client_socket.close();} catch (IOException e){}
            ((DBServe)FatherThread).decreasePending();
            return;
            }
          if (!quiet)
            RexxIO.Say(Rexx.toRexx(client_socket.getInetAddress().toString()+": ").OpCc(null,rCommand));
          {Rexx[] parts=new Rexx[2];
          RexxParse.parse(rCommand,SPLIT_TEMPLATE,parts);
          rCommand=parts[0];
          rPassword=parts[1];}
          if (rCommand.OpEq(null, CONNECT))
            {client_if.lineout(dbname);
            client_if.lineout(dbdesc);
            if (safe)
              client_if.lineout(Rexx.toRexx("restricted"));
            else
              client_if.lineout(Rexx.toRexx("unrestricted"));
            send_to_client=new Rexx[0][0];
            }
          else if (rCommand.OpEq(null, DISCONNECT))
            {try
              {try
                {client_if.lineout(Rexx.toRexx("READY:"));
                client_socket.close();
                }
              catch (IOException e){}
              }
            catch (Throwable t)
              {}
            if (!quiet)
              RexxIO.Say("Served.");
            if (log.OpNotEq(null, EMPTY))
              logger.lineout(OK_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress())))); //  LOGFILE
            ((DBServe)FatherThread).decreasePending();
            return;
            }
          else if (rCommand.OpEq(null, STATUS))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(2,rPassword))
              {wrongPassword(client_if);
              return;
              }
            }
          else if (rCommand.OpEq(null, ADDFIELD))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(3,rPassword))
              {wrongPassword(client_if);
              return;
              }
            send_to_client=new Rexx[4][1];
            send_to_client[0][0]=client_if.linein();
            send_to_client[1][0]=client_if.linein();
            send_to_client[2][0]=client_if.linein();
            send_to_client[3][0]=client_if.linein();
            }
          else if (rCommand.OpEq(null, DELFIELD))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(3,rPassword))
              {wrongPassword(client_if);
              return;
              }
            send_to_client=new Rexx[2][1];
            send_to_client[0][0]=client_if.linein();
            send_to_client[1][0]=client_if.linein();
            }
          else if (rCommand.OpEq(null, MODFIELDNAME))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(3,rPassword))
              {wrongPassword(client_if);
              return;
              }
            send_to_client=new Rexx[3][1];
            send_to_client[0][0]=client_if.linein();
            send_to_client[1][0]=client_if.linein();
            send_to_client[2][0]=client_if.linein();
            }
          else if (rCommand.OpEq(null, MODFIELDLENGTH))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(3,rPassword))
              {wrongPassword(client_if);
              return;
              }
            send_to_client=new Rexx[3][1];
            send_to_client[0][0]=client_if.linein();
            send_to_client[1][0]=client_if.linein();
            send_to_client[2][0]=client_if.linein();
            }
          else if (rCommand.OpEq(null, MODFIELDIDX))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(3,rPassword))
              {wrongPassword(client_if);
              return;
              }
            send_to_client=new Rexx[3][1];
            send_to_client[0][0]=client_if.linein();
            send_to_client[1][0]=client_if.linein();
            send_to_client[2][0]=client_if.linein();
            }
          else if (rCommand.OpEq(null, SAVEREC))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(1,rPassword))
              {wrongPassword(client_if);
              return;
              }
            r1=client_if.linein();
            if (dropIfNotCount(r1))
              return;
            send_to_client=new Rexx[dbinfo[0][0].OpAdd(null, TWO).toint()][r1.OpAdd(null, ONE).toint()];
            send_to_client[0][0]=r1;
            int records=r1.toint();
            for (cnt=1; cnt<=records; cnt++)
              {int fields=dbinfo[0][0].toint();
              for (cnt2=1; cnt2<=fields; cnt2++)
                send_to_client[cnt2][cnt]=client_if.linein();
              }
            send_to_client[dbinfo[0][0].OpAdd(null, ONE).toint()][r1.toint()]=client_if.linein();
            }
          else if (rCommand.OpEq(null, SETFORM))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(3,rPassword))
              {wrongPassword(client_if);
              return;
              }
            r1=client_if.linein();
            send_to_client=new Rexx[1][1];
            send_to_client[0][0]=r1;
            }
          else if (rCommand.OpEq(null, GETFORM))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(2,rPassword))
              {wrongPassword(client_if);
              return;
              }
            send_to_client=null;
            }
          else if (rCommand.OpEq(null, MODIREC))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(1,rPassword))
              {wrongPassword(client_if);
              return;
              }
            r1=client_if.linein();
            if (dropIfNotCount(r1))
              return;
            send_to_client=new Rexx[dbinfo[0][0].OpAdd(null, TWO).toint()][r1.OpAdd(null, ONE).toint()];
            send_to_client[0][0]=r1;
            int records=r1.toint();
            for (cnt=1; cnt<=records; cnt++)
              {int fields=dbinfo[0][0].toint();
              for (cnt2=1; cnt2<=fields; cnt2++)
                send_to_client[cnt2][cnt]=client_if.linein();
              send_to_client[0][cnt]=client_if.linein();
              }
            send_to_client[dbinfo[0][0].OpAdd(null, ONE).toint()][r1.toint()]=client_if.linein();
            }
          else if (rCommand.OpEq(null, DELREC))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(1,rPassword))
              {wrongPassword(client_if);
              return;
              }
            r1=client_if.linein();
            if (dropIfNotCount(r1))
              return;
            send_to_client=new Rexx[r1.OpAdd(null, THREE).toint()][1];
            send_to_client[0][0]=r1;
            int records=r1.toint();
            for (cnt=1; cnt<=records; cnt++)
              send_to_client[cnt][0]=client_if.linein();
            send_to_client[r1.OpAdd(null, ONE).toint()][0]=client_if.linein();
            send_to_client[r1.OpAdd(null, TWO).toint()][0]=client_if.linein();
            }
          else if (rCommand.OpEq(null, LOADREC))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(2,rPassword))
              {wrongPassword(client_if);
              return;
              }
            if (rRequest.words().OpNotEq(null, FIVE))
              rRequest=joinOuterParts(rRequest);
            }
          else if (rCommand.OpEq(null, LOADRECWITHFILTER))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(2,rPassword))
              {wrongPassword(client_if);
              return;
              }
            if (rRequest.words().OpNotEq(null, FIVE))
              rRequest=joinOuterParts(rRequest);
            r1=client_if.linein();
            send_to_client=new Rexx[1][1];
            send_to_client[0][0]=r1;
            if (send_to_client[0][0].OpEq(null, ZERO))
              send_to_client[0][0]=Rexx.toRexx("");
            }
          else if (rCommand.OpEq(null, DEFINEFILTER))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(2,rPassword))
              {wrongPassword(client_if);
              return;
              }
            r1=client_if.linein();
            send_to_client=new Rexx[1][1];
            send_to_client[0][0]=r1;
            if (r1.OpEq(null, ZERO))
              send_to_client[0][0]=Rexx.toRexx("");
            }
          else if (rCommand.OpEq(null, GETDBINFO))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(2,rPassword))
              {wrongPassword(client_if);
              return;
              }
            }
          else if (rCommand.OpEq(null, GETDBSTATS))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(2,rPassword))
              {wrongPassword(client_if);
              return;
              }
            }
          else if (rCommand.OpEq(null, GETDBSTATUS))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(2,rPassword))
              {wrongPassword(client_if);
              return;
              }
            }
          else if (rCommand.OpEq(null, STATUS))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(2,rPassword))
              {wrongPassword(client_if);
              return;
              }
            }
          else if (rCommand.OpEq(null, GLOBALREBUILDIDX))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(1,rPassword))
              {wrongPassword(client_if);
              return;
              }
            }
          else if (rCommand.OpEq(null, REBUILDIDX))
            {rPassword=firstPart(rPassword);
            if (!isPasswordOk(1,rPassword))
              {wrongPassword(client_if);
              return;
              }
            if (rRequest.words().OpNotEq(null, TWO))
              rRequest=joinOuterParts(rRequest);
            }
          else if (rCommand.OpEq(null, PACK))
            {rPassword=firstPart(rPassword);
            if (!((dbapass.OpNotEq(null, EMPTY)&rPassword.OpEq(null, dbapass))|dbapass.OpEq(null, EMPTY)))
              {wrongPassword(client_if);
              return;
              }
            }
          else
            {client_if.lineout(SYNTAX_ERROR);
            try
              {try
                {client_socket.close();
                if (log.OpNotEq(null, EMPTY))
                  logger.lineout(Rexx.toRexx("Syntax Error::").OpCc(null,rCommand)); //  LOGFILE
                }
              catch (IOException e){}
              }
            catch (Throwable t)
              {}
            if (!quiet)
              RexxIO.Say("Syntax error!");
            if (log.OpNotEq(null, EMPTY))
              logger.lineout(SY_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress())))); //  LOGFILE
            ((DBServe)FatherThread).decreasePending();
            return;
            }
          // Requests are served one at a time
          synchronized (synchvar)
            {if (log.OpNotEq(null, EMPTY))
              {if (verbose)
                logger.lineout(RX_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))).OpCc(null,SPACE).OpCc(null,Rexx.toRexx(new Date().toString())));
              else
                logger.lineout(RX_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress())))); //  LOGFILE
              }
            send_to_client=((DBServe)FatherThread).Serve(rRequest,send_to_client);
            }
          if (rCommand.OpEq(null, CONNECT))
            {client_if.lineout(send_to_client[0][0]);
            try
              {int entries=send_to_client[0][0].toint();
              for (cnt=1; cnt<=entries; cnt++)
                {client_if.lineout(send_to_client[cnt][0]);
                client_if.lineout(send_to_client[cnt][1]);
                client_if.lineout(send_to_client[cnt][2]);
                }
              }
            catch (ArrayIndexOutOfBoundsException e){}
            }
          else if (!rCommand.OpEq(null, DISCONNECT))
            {if (rCommand.OpEq(null, STATUS))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(((DBServe)FatherThread).GetPacks());
              }
            else if (rCommand.OpEq(null, ADDFIELD))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(((DBServe)FatherThread).GetPacks());
              }
            else if (rCommand.OpEq(null, DELFIELD))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(((DBServe)FatherThread).GetPacks());
              }
            else if (rCommand.OpEq(null, MODFIELDNAME))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(((DBServe)FatherThread).GetPacks());
              }
            else if (rCommand.OpEq(null, MODFIELDLENGTH))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(((DBServe)FatherThread).GetPacks());
              }
            else if (rCommand.OpEq(null, MODFIELDIDX))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(((DBServe)FatherThread).GetPacks());
              }
            else if (rCommand.OpEq(null, SAVEREC))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, MODIREC))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, DELREC))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, ADDFIELD))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, DELFIELD))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, MODFIELDIDX))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, MODFIELDLENGTH))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, MODFIELDNAME))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, LOADREC))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(send_to_client[0][1]);
              if (send_to_client[0][0].OpNotEq(null, ZERO_CHAR)&send_to_client[0][1].OpNotEq(null, ZERO_CHAR)&send_to_client[0][1].datatype(new Rexx('N')).OpEq(null, ONE))
                {int records=send_to_client[0][1].toint();
                for (cnt=1; cnt<=records; cnt++)
                  {int fields=dbinfo[0][0].toint();
                  for (cnt2=1; cnt2<=fields; cnt2++)
                    client_if.lineout(send_to_client[cnt2][cnt]);
                  client_if.lineout(send_to_client[dbinfo[0][0].OpAdd(null, ONE).toint()][cnt]);
                  client_if.lineout(send_to_client[dbinfo[0][0].OpAdd(null, TWO).toint()][cnt]);
                  client_if.lineout(send_to_client[dbinfo[0][0].OpAdd(null, THREE).toint()][cnt]);
                  }
                }
              client_if.lineout(((DBServe)FatherThread).GetPacks());
              }
            else if (rCommand.OpEq(null, LOADRECWITHFILTER))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(send_to_client[0][1]);
              if (send_to_client[0][0].OpNotEq(null, ZERO_CHAR)&send_to_client[0][1].OpNotEq(null, ZERO_CHAR)&send_to_client[0][1].datatype(new Rexx('N')).OpEq(null, ONE))
                {int records=send_to_client[0][1].toint();
                for (cnt=1; cnt<=records; cnt++)
                  {int fields=dbinfo[0][0].toint();
                  for (cnt2=1; cnt2<=fields; cnt2++)
                    client_if.lineout(send_to_client[cnt2][cnt]);
                  client_if.lineout(send_to_client[dbinfo[0][0].OpAdd(null, ONE).toint()][cnt]);
                  client_if.lineout(send_to_client[dbinfo[0][0].OpAdd(null, TWO).toint()][cnt]);
                  client_if.lineout(send_to_client[dbinfo[0][0].OpAdd(null, THREE).toint()][cnt]);
                  }
                }
              client_if.lineout(((DBServe)FatherThread).GetPacks());
              }
            else if (rCommand.OpEq(null, DEFINEFILTER))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, GETDBINFO))
              {client_if.lineout(send_to_client[0][0]);
              try
                {int entries=send_to_client[0][0].toint();
                for (cnt=1; cnt<=entries; cnt++)
                  {client_if.lineout(send_to_client[cnt][0]);
                  client_if.lineout(send_to_client[cnt][1]);
                  client_if.lineout(send_to_client[cnt][2]);
                  }
                }
              catch (ArrayIndexOutOfBoundsException e){}
              }
            else if (rCommand.OpEq(null, GETDBSTATS))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(send_to_client[1][0]);
              client_if.lineout(send_to_client[2][0]);
              client_if.lineout(send_to_client[3][0]);
              }
            else if (rCommand.OpEq(null, GETDBSTATUS))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(send_to_client[1][0]);
              }
            else if (rCommand.OpEq(null, STATUS))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, SETFORM))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, GETFORM))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(send_to_client[1][0]);
              }
            else if (rCommand.OpEq(null, GLOBALREBUILDIDX))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, REBUILDIDX))
              client_if.lineout(send_to_client[0][0]);
            else if (rCommand.OpEq(null, PACK))
              {client_if.lineout(send_to_client[0][0]);
              client_if.lineout(((DBServe)FatherThread).GetPacks());
              }
            else
              {client_if.lineout(SYNTAX_ERROR);
              try
                {try
                  {client_socket.close();
                  if (log.OpNotEq(null, EMPTY))
                    logger.lineout(Rexx.toRexx("Syntax Error!")); //  LOGFILE
                  }
                catch (IOException e){}
                }
              catch (Throwable t)
                {}
              if (!quiet)
                RexxIO.Say("Syntax Error!");
              if (log.OpNotEq(null, EMPTY))
                logger.lineout(SY_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress())))); //  LOGFILE
              ((DBServe)FatherThread).decreasePending();
              return;
              }
            }
          if (!quiet)
            RexxIO.Say("Served.");
          if (log.OpNotEq(null, EMPTY))
            logger.lineout(OK_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress())))); //  LOGFILE
          try
            {client_socket.close();
            }
          catch (IOException e){}
          ((DBServe)FatherThread).decreasePending();
          return;}

   private static Rexx firstPart(Rexx text)
          {Rexx[] parts=new Rexx[2];
          RexxParse.parse(text,SPLIT_TEMPLATE,parts);
          return parts[0];}

   private Rexx joinOuterParts(Rexx request)
          {Rexx[] parts=new Rexx[3];
          RexxParse.parse(request,WORDS_TEMPLATE,parts);
          lpart=parts[0];
          rpart=parts[2];
          return lpart.OpCc(null, SPACE).OpCc(null,rpart);}

   public void wrongPassword(RXFile clientif)
          {try
            {try
              {clientif.lineout(WRONG_PASSWORD);
              if (!quiet)
                RexxIO.Say("Wrong Password!");
              if (log.OpNotEq(null, EMPTY))
                logger.lineout(PW_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress())))); //  LOGFILE
              client_socket.close();
              }
            catch (IOException e){}
            }
          catch (Throwable t)
            {}
          if (!quiet)
            RexxIO.Say("Served.");
          if (log.OpNotEq(null, EMPTY))
            logger.lineout(OK_FROM.OpCc(null,rCommand).OpCc(null,FROM).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
          ((DBServe)FatherThread).decreasePending();
          return;}

   // A record count line that is missing or not a whole number ends the request: the client is
   // dropped and counted off.
   private boolean dropIfNotCount(Rexx count)
          {if (count!=null&&count.datatype(new Rexx('W')).OpEq(null, ONE))
            return false;
          try {client_socket.close();} catch (IOException e){}
          ((DBServe)FatherThread).decreasePending();
          return true;
          }

   // An empty password for a level leaves that level open to everyone
   public boolean isPasswordOk(int mode,Rexx password)
          {if (safe)
            {if (mode==ADMIN)
              {if (password.OpEq(null, dbapass)&dbapass.OpNotEq(null, EMPTY))
                return true;
              else if (dbapass.OpEq(null, EMPTY))
                return true;
              else
                return false;
              }
            else if (mode==WRITE)
              {if (password.OpEq(null, dbapass)&dbapass.OpNotEq(null, EMPTY))
                return true;
              else if (password.OpEq(null, dbwpass)&dbwpass.OpNotEq(null, EMPTY))
                return true;
              else if (dbwpass.OpEq(null, EMPTY))
                return true;
              else
                return false;
              }
            else if (mode==READ)
              {if (password.OpEq(null, dbapass)&dbapass.OpNotEq(null, EMPTY))
                return true;
              else if (password.OpEq(null, dbwpass)&dbwpass.OpNotEq(null, EMPTY))
                return true;
              else if (password.OpEq(null, dbrpass)&dbrpass.OpNotEq(null, EMPTY))
                return true;
              else if (dbrpass.OpEq(null, EMPTY))
                return true;
              else
                return false;
              }
            else
              return false;
            }
          else
            return true;}

   private static final String SOURCE_NAME="Majordomo.nrx";
   public static final int ADMIN=3;
   public static final int READ=2;
   public static final int WRITE=1;
   private static final char[] SPLIT_TEMPLATE={'\u0001','\n','\u0002','\u0000','\u0001','\u0000'};
   private static final char[] WORDS_TEMPLATE={'\u0001','\n','\u0003','\u0000','\u0001','\u0002','\u0000'};
   private static final Rexx CONNECT=Rexx.toRexx("connect");
   private static final Rexx DISCONNECT=Rexx.toRexx("disconnect");
   private static final Rexx SYNTAX_ERROR=Rexx.toRexx("SYNTAX ERROR:");
   private static final Rexx OK_FROM=Rexx.toRexx("OK:");
   private static final Rexx FROM=Rexx.toRexx(" FR:");
   private static final Rexx SY_FROM=Rexx.toRexx("SY:");
   private static final Rexx STATUS=Rexx.toRexx("status");
   private static final Rexx ADDFIELD=Rexx.toRexx("addfield");
   private static final Rexx DELFIELD=Rexx.toRexx("delfield");
   private static final Rexx SAVEREC=Rexx.toRexx("saverec");
   private static final Rexx TWO=new Rexx(2);
   private static final Rexx ONE=new Rexx(1);
   private static final Rexx SETFORM=Rexx.toRexx("setform");
   private static final Rexx GETFORM=Rexx.toRexx("getform");
   private static final Rexx MODIREC=Rexx.toRexx("modirec");
   private static final Rexx DELREC=Rexx.toRexx("delerec");
   private static final Rexx LOADRECWITHFILTER=Rexx.toRexx("loadrecwithfilter");
   private static final Rexx THREE=new Rexx(3);
   private static final Rexx DEFINEFILTER=Rexx.toRexx("definefilter");
   private static final Rexx GETDBINFO=Rexx.toRexx("getdbinfo");
   private static final Rexx GETDBSTATS=Rexx.toRexx("getdbstats");
   private static final Rexx GETDBSTATUS=Rexx.toRexx("getdbstatus");
   private static final Rexx GLOBALREBUILDIDX=Rexx.toRexx("globalrebuildidx");
   private static final Rexx REBUILDIDX=Rexx.toRexx("rebuildidx");
   private static final Rexx MODFIELDIDX=Rexx.toRexx("modfieldidx");
   private static final Rexx MODFIELDLENGTH=Rexx.toRexx("modfieldlength");
   private static final Rexx MODFIELDNAME=Rexx.toRexx("modfieldname");
   private static final Rexx LOADREC=Rexx.toRexx("loadrec");
   private static final Rexx FIVE=new Rexx(5);
   private static final Rexx SPACE=new Rexx(' ');
   private static final Rexx ZERO=new Rexx(0);
   private static final Rexx PACK=Rexx.toRexx("pack");
   private static final Rexx RX_FROM=Rexx.toRexx("RX:");
   private static final Rexx ZERO_CHAR=new Rexx('0');
   private static final Rexx PW_FROM=Rexx.toRexx("PW:");
   private static final Rexx WRONG_PASSWORD=Rexx.toRexx("WRONG PASSWORD");
   }
