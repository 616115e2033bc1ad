package nrio;

import java.io.IOException;
import java.net.Socket;

import netrexx.lang.Rexx;

/*
 * RXDBClient.nrx - The RXDB Java client.
 */


public class RXDBClient
{
    /**
     * the response constants
     */
    private static final Rexx READY  = Rexx.toRexx("READY:");
    private static final Rexx READY_LOWER = Rexx.toRexx("ready:");
  
    /* Constants for all available CMDs */
    private static final Rexx CMD_STATUS = Rexx.toRexx("status");
  
    private static final Rexx CMD_GETFORM = Rexx.toRexx("getform");
  
    private static final Rexx CMD_SETFORM = Rexx.toRexx("setform");
  
    private static final Rexx CMD_SAVEREC = Rexx.toRexx("saverec");
  
    private static final Rexx CMD_ADDFIELD = Rexx.toRexx("addfield");
  
    private static final Rexx CMD_DELFIELD = Rexx.toRexx("delfield");
    
    private static final Rexx CMD_MODIREC = Rexx.toRexx("modirec");
  
    private static final Rexx CMD_DELEREC = Rexx.toRexx("delerec");
  
    private static final Rexx CMD_LOADREC = Rexx.toRexx("loadrec");
  
    /* single char constants */
    private static final Rexx ZERO_CHAR = new Rexx('0');
  
    private static final Rexx ONE = new Rexx(1);
  
    private static final Rexx FOUR = new Rexx(4);
  
    private static final Rexx TWO = new Rexx(2);
  
    private static final Rexx THREE = new Rexx(3);
    
    private static final Rexx CMD_PACK = Rexx.toRexx("pack"); 

    private final static String SOURCE_NAME = "RXDBClient.nrx";
  
    /**
     * DEFAULT port
     */
    protected final static int DEFAULT_PORT=6789;
  
    // GENERAL PARAMETERS
    // port the service is running on
    protected int port;

    // socket
    protected Socket s = null;

    // DB INFO
    /**
     * the name of the database
     */
    public Rexx dbname = null;
  
    /**
     * the description of the database
     */
    public Rexx dbdesc = null;
    
    /**
     * the current mode of the database (READONLY/READWRITE)
     */
    public Rexx dbmode = null;
  
    /**
     * the dbinfo Rexx ... not actually used here ;)
     * <br>dbinfo[0][0] contains the number of fields.
     * 
     */
    protected Rexx dbinfo[][] = null;


    /**
     * the transmission object
     */
    protected RXFile xmitter = new RXFile();

    // rRecStruct[0][0] -> the number of fields
    // rRecStruct[x][0] -> the name of field x
    // rRecStruct[x][1] -> the type of field x
    // rRecStruct[x][2] -> the size of field x

    /**
     * the number of packs made since db creation ( clients only )
     */
    protected Rexx packs   = new Rexx(1);

    /**
     * the db record structure
     */
      protected Rexx rRecStruct[][] = new Rexx[1000][3];

    /**
     * the db password used for connection
     */
    protected Rexx dbpass;

    /**
     * the ip address of the server;
     */
    protected Rexx ipaddr;

    private Rexx Err(int errCode,boolean longForm){Rexx errmsg;
      if(errCode==-2)errCode=0; //MissingArg
      if(longForm==true){
            if(errCode==-1)errmsg=Rexx.toRexx("DBNOTSTARTED:");
        else if(errCode==0)errmsg=Rexx.toRexx("READY:");
        else if(errCode==1)errmsg=Rexx.toRexx("SYNTAX ERROR:");
        else if(errCode==2)errmsg=Rexx.toRexx("ERROR:NETWORK PROBLEMS");
        else if(errCode==3)errmsg=Rexx.toRexx("ERROR:DEF FILE ALREADY EXISTS");
        else if(errCode==4)errmsg=Rexx.toRexx("NOTREADY:EOF");
        else if(errCode==5)errmsg=Rexx.toRexx("ILLEGAL:WRONG ACCESS MODE");
        else if(errCode==6)errmsg=Rexx.toRexx("ILLEGAL:ALREADY EXISTS");
        else if(errCode==7)errmsg=Rexx.toRexx("ILLEGAL:CANT ACCESS TARGET");
        else if(errCode==8)errmsg=Rexx.toRexx("ILLEGAL:ALREADY INIT");
        else errmsg=Rexx.toRexx("WEIRD ERROR:");
      }
      else{ //short messages
            if(errCode==-1)errmsg=Rexx.toRexx("DBNOTSTARTED:");
        else if(errCode==0)errmsg=Rexx.toRexx("READY:");
        else if(errCode==1)errmsg=Rexx.toRexx("SYNTAX ERROR:");
        else if(errCode==2)errmsg=Rexx.toRexx("ERROR:1");
        else if(errCode==3)errmsg=Rexx.toRexx("ERROR:2");
        else if(errCode==4)errmsg=Rexx.toRexx("NOTREADY:");
        else if(errCode==5)errmsg=Rexx.toRexx("ILLEGAL:");
        else if(errCode==6)errmsg=Rexx.toRexx("ILLEGAL:");
        else if(errCode==7)errmsg=Rexx.toRexx("ILLEGAL:");
        else if(errCode==8)errmsg=Rexx.toRexx("ILLEGAL:");
        else errmsg=Rexx.toRexx("WEIRD ERROR:");
      }
      return(errmsg);} /*Err*/

    /* reads the pack counter; a refused request sends none, so the counter stays as it was */
    private void readpacks(){Rexx p = xmitter.linein(); if (p != null) packs = p;}

    private Rexx conn()
    {
        try{
            if (s != null) try { s.close(); } catch(IOException e) {}
            s = new Socket(Rexx.toString(ipaddr), port);
        
            // new obj for transmission
            xmitter.attachtoinputstream(s.getInputStream());
            xmitter.attachtooutputstream(s.getOutputStream());
        }
        catch(IOException e){
          return(Err(2,true));
        }
        return(Err(0,true));
    }



    /**
     * public constructor.
     * <br>It calls the connect method immediately
     * thanks to the parameters passed.
     *
     * @param theDbPassword Database password
     * @param theHost       The hostname of the server to connect
     * @param theport       The port to connect
     */
    public RXDBClient(Rexx theHost, int theport, Rexx theDbPassword)
    {
        connect(theHost,theport,theDbPassword);
    }

    /**
     * public default constructor with
     * no parameters.
     */
    public RXDBClient()
    {
    }

    /**
     * public constructor.
     * <br>connects with no database password
     * and calls connect().
     *
     * @param theHost       The hostname of the server to connect
     * @param theport       The port to connect
     */
    public RXDBClient(Rexx theHost, int theport)
    {
        connect(theHost,theport,Rexx.toRexx(""));
    }

    /**
     * public connect. <br>
     * This is called when no database password is passed.
     *
     * @param theHost       The hostname of the server to connect
     * @param theport       The port to connect
     *
     * @return  The answer string of the connect() method
     */
    public Rexx connect(Rexx theHost, int theport)
    {
        return(connect(theHost,theport,Rexx.toRexx("")));
    }

    /**
     * public connect
     *
     * @param theDbPassword Database password
     * @param theHost       The hostname of the server to connect
     * @param theport       The port to connect
     *
     * @return  The answer string
     */
    public Rexx connect(Rexx theHost, int theport, Rexx theDbPassword)
    {
        // the port to use
        if (theport == 0) theport = DEFAULT_PORT;


        // set the variables
        port   = theport;
        ipaddr = theHost;
        port   = theport;
        dbpass = theDbPassword;

        // the answer string
        Rexx answer;
        
        
        if ((answer = conn()).OpNotEq(null,READY)) return(answer);
      
        // write out the command & read information about db
        xmitter.lineout(Rexx.toRexx("connect"));

        dbname = xmitter.linein();  //leggo la prima riga che contiente anche il nome del file del db
        dbdesc = xmitter.linein();  //leggo la seconda riga che contiente anche la desc del db
        dbmode = xmitter.linein();  //leggo la terza riga che contiene la modalita corrente del db (RO/RW)

        int rNumFields = xmitter.linein().toint();

        /* since there is no way to know how much corpo will need the
         * array we re-dim it here to be as large as the db corpo */
        rRecStruct = new Rexx[rNumFields + 1][3];
        rRecStruct[0][0] = new Rexx(rNumFields);

        // read the structure of the database
        int i;
        for (i = 1; i <= rNumFields; ++i)
            {
                rRecStruct[i][0] = xmitter.linein();
                rRecStruct[i][1] = xmitter.linein();
                rRecStruct[i][2] = xmitter.linein();
            }

        try{
          s.close();
        }
        catch(IOException e){
          return(Err(2,true));}
        return(Err(0,true));
    } /*connect*/

    public Rexx disconnect()
    {
        Rexx answer;

        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(Rexx.toRexx("disconnect"));
        answer = xmitter.linein();

        return(answer);}
    

    public Rexx status()
    {
        Rexx answer;

        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

          
        xmitter.lineout(CMD_STATUS.OpCcblank(null,dbpass));

        answer = xmitter.linein();

        readpacks();

        return(answer);
    }

    public Rexx[] getform()
    {   Rexx answer;
        Rexx rStruct[] = new Rexx[2];
        if ((answer = conn()).OpNotEq(null,READY_LOWER)){
          rStruct[0]=answer;   //errString AND errCode; no form
          return(rStruct);}
        
        
        xmitter.lineout(CMD_GETFORM.OpCcblank(null,dbpass));

        rStruct[0] = xmitter.linein(); //the status string
        rStruct[1] = xmitter.linein(); //the db structure string
        return(rStruct);}


    public Rexx setform(Rexx rStruct)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(CMD_SETFORM.OpCcblank(null,dbpass));
        xmitter.lineout(rStruct);

        return(answer);}

    public Rexx saverec(Rexx[][] rContent, Rexx userPackNo)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(CMD_SAVEREC.OpCcblank(null,dbpass));

        //xmitter writes out the number of records
        xmitter.lineout(rContent[0][0]);

        //i = NUMBER of RECORDS TO SAVE,  j =  NUMBER of FIELDS
        int i,j;

        for(i = 1; i <= rContent[0][0].toint(); ++i)
            for(j = 1; j <= rRecStruct[0][0].toint(); ++j)
                xmitter.lineout(rContent[j][i]);

        xmitter.lineout(userPackNo);

        answer = xmitter.linein();

        return(answer);}

    public Rexx addfield(Rexx rFieldName, Rexx rFieldType, Rexx rFieldLen)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(CMD_ADDFIELD.OpCcblank(null,dbpass));

        //xmitter writes out the new field name
        xmitter.lineout(rFieldName);

        //xmitter writes out the new field type
        xmitter.lineout(rFieldType);

        //xmitter writes out the new field length
        xmitter.lineout(rFieldLen);

        //xmitter writes out the pack count
        xmitter.lineout(packs);

        answer = xmitter.linein();

        readpacks();

        return(answer);}


    public Rexx delfield(Rexx rFieldName)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(CMD_DELFIELD.OpCcblank(null,dbpass));
        xmitter.lineout(rFieldName);
        xmitter.lineout(packs);

        answer = xmitter.linein();

        readpacks();

        return(answer);}


    public Rexx modfieldname(Rexx rOldFieldName, Rexx rNewFieldName)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(Rexx.toRexx("modfieldname").OpCcblank(null,dbpass));

        xmitter.lineout(rOldFieldName);

        xmitter.lineout(rNewFieldName);

        xmitter.lineout(packs);

        answer = xmitter.linein();

        readpacks();

        return(answer);
    }

    public Rexx modfieldlength(Rexx rFldName,Rexx rNewFieldLen)
    {
    Rexx answer;
    
    if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

       xmitter.lineout(Rexx.toRexx("modfieldlength").OpCcblank(null,dbpass));

        //xmitter writes out the name of the field to modify
        xmitter.lineout(rFldName);

        //xmitter writes out the NEW field len
        xmitter.lineout(rNewFieldLen);
        //xmitter writes out the pack count
        xmitter.lineout(packs);

        answer = xmitter.linein();

        readpacks();

        return(answer);}


    public Rexx modfieldidx(Rexx rFldName, Rexx printIdx)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(Rexx.toRexx("modfieldidx").OpCcblank(null,dbpass));

        //xmitter writes out the name of the field to modify
        xmitter.lineout(rFldName);
        //xmitter writes out whether IDX or not
        xmitter.lineout(printIdx);
        //xmitter writes out the pack count
        xmitter.lineout(packs);

        answer = xmitter.linein();

        readpacks();

        return(answer);}


    public Rexx modirec(Rexx[][] ArrContent)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(CMD_MODIREC.OpCcblank(null,dbpass));

        xmitter.lineout(ArrContent[0][0]);

        //i = NUMBER of RECORDS TO MOD,  j =  NUMBER of FIELDS
        int i,j;

        for(i = 1; i <= ArrContent[0][0].toint(); ++i){
            for(j = 1; j <= rRecStruct[0][0].toint(); ++j)
                xmitter.lineout(ArrContent[j][i]);
            xmitter.lineout(ArrContent[0][i]);
        }
        xmitter.lineout(packs);

        return(xmitter.linein());}


    public Rexx delerec(Rexx rIdxList[],boolean rKill)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(CMD_DELEREC.OpCcblank(null,dbpass));
        //i = index of the record to delete
        int i;
        xmitter.lineout(rIdxList[0]);

        for(i = 1; i <= rIdxList[0].toint(); ++i)
            xmitter.lineout(rIdxList[i]);

        xmitter.lineout(new Rexx(rKill));
        xmitter.lineout(packs);
        return(xmitter.linein());
    }

    /* loadrec -- load records */
    public Rexx[][] loadrec(Rexx loadType,Rexx loadRange,Rexx findTxt, boolean Hits)
    {
        Rexx answer,ctrlNum,numRec;
        Rexx rContent[][] = new Rexx[1][2];
        if ((answer = conn()).OpNotEq(null,READY_LOWER)){
                rContent[0][1]=answer;
                return(rContent);}

        xmitter.lineout(CMD_LOADREC.OpCcblank(null,dbpass).OpCcblank(null,loadType.translate(new Rexx('|'),new Rexx(' '))).OpCcblank(null,loadRange).
        OpCcblank(null,findTxt).OpCcblank(null,new Rexx(Hits)));
        // spaces in the load type are sent as the control char '|'
        
        ctrlNum = xmitter.linein();
        numRec = xmitter.linein();
        if (numRec == null) {numRec = ctrlNum; ctrlNum = ZERO_CHAR;} // a refused request gets one line: the error


        if(ctrlNum.OpNotEq(null,ZERO_CHAR) &
             numRec.OpNotEq(null,ZERO_CHAR) &
             numRec.datatype(new Rexx('N')).OpEq(null,ONE))
        {
        /* err being zero means Ok.. ctrlNum and
         * numRec of course. So here we are gonna re-dim the array to
         * be as large as the result asked of records.
         */
            rContent = new Rexx[rRecStruct[0][0].OpAdd(null,FOUR).toint()][numRec.OpAdd(null,TWO).toint()];

            rContent[0][0] = ctrlNum;
            rContent[0][1] = numRec;

            int i,j;

            for(i = 1; i <= rContent[0][1].toint(); ++i)
            {
                // set up this record
                for(j = 1; j <= rRecStruct[0][0].toint(); ++j){
                    rContent[j][i] = xmitter.linein();
                }

                rContent[rRecStruct[0][0].OpAdd(null,ONE).toint()][i] = xmitter.linein();

                rContent[rRecStruct[0][0].OpAdd(null,TWO).toint()][i] = xmitter.linein();

                rContent[rRecStruct[0][0].OpAdd(null,THREE).toint()][i] = xmitter.linein();
            }
        }
        else
        {
        /* we have an error here.. the array
         * will be re-dimed as the size of the db corpo and will
         * contain ctrlNum and numRec..so the method which called
         * loadrec will know what was the error that happened
         */
            rContent = new Rexx[rRecStruct[0][0].OpAdd(null,FOUR).toint()][2];
            rContent[0][0] = ctrlNum;
            rContent[0][1] = numRec;
        }

        readpacks();
        return(rContent);
    }

    //********************************************************
    //**Two methods to use the filter option of XLDB
    //**first: loadrecwithfilter
    //**second: definefilter for pre-definition of filters
    //********************************************************
    
    /* loadrecwithfilter -- load a sub-selection of records based on a filter */
    public Rexx[][] loadrecwithfilter(Rexx loadType,Rexx loadRange,Rexx findTxt,
                               boolean Hits,Rexx filter)
    {
        Rexx answer,ctrlNum,numRec;
        Rexx rContent[][] = new Rexx[1][2];
        if ((answer = conn()).OpNotEq(null,READY_LOWER)){
                rContent[0][1]=answer;
                return(rContent);}

        xmitter.lineout(Rexx.toRexx("loadrecwithfilter").OpCcblank(null,dbpass).OpCcblank(null,loadType.translate(new Rexx('|'),new Rexx(' '))).OpCcblank(null,loadRange).
        OpCcblank(null,findTxt).OpCcblank(null,new Rexx(Hits)));

        //Now, we are to pass on the filter to the server..
        if(filter!=null){
          filter=filter.changestr(new Rexx('|'),Rexx.toRexx("/\\/\\"));
          filter=filter.translate(new Rexx('|'),new Rexx(' '));
          xmitter.lineout(filter);}
        else xmitter.lineout(new Rexx('0'));
        
        ctrlNum = xmitter.linein();
        numRec = xmitter.linein();
        if (numRec == null) {numRec = ctrlNum; ctrlNum = ZERO_CHAR;} // a refused request gets one line: the error


        if(ctrlNum.OpNotEq(null,ZERO_CHAR) &
             numRec.OpNotEq(null,ZERO_CHAR) &
             numRec.datatype(new Rexx('N')).OpEq(null,ONE))
        {
        /* err being zero means Ok.. ctrlNum and
         * numRec of course. So here we are gonna re-dim the array to
         * be as large as the result asked of records.
         */
            rContent = new Rexx[rRecStruct[0][0].OpAdd(null,FOUR).toint()][numRec.OpAdd(null,TWO).toint()];

            rContent[0][0] = ctrlNum;
            rContent[0][1] = numRec;

            int i,j;

            for(i = 1; i <= rContent[0][1].toint(); ++i)
            {
                // set up this record
                for(j = 1; j <= rRecStruct[0][0].toint(); ++j){
                    rContent[j][i] = xmitter.linein();
                }

                rContent[rRecStruct[0][0].OpAdd(null,ONE).toint()][i] = xmitter.linein();

                rContent[rRecStruct[0][0].OpAdd(null,TWO).toint()][i] = xmitter.linein();

                rContent[rRecStruct[0][0].OpAdd(null,THREE).toint()][i] = xmitter.linein();
            }
        }
        else
        {
        /* we have an error here.. the array
         * will be re-dimed as the size of the db corpo and will
         * contain ctrlNum and numRec..so the method which called
         * loadrec will know what was the error that happened
         */
            rContent = new Rexx[rRecStruct[0][0].OpAdd(null,FOUR).toint()][2];
            rContent[0][0] = ctrlNum;
            rContent[0][1] = numRec;
        }

        readpacks();
        return(rContent);
    }/* END loadrecwithfilter */
    
    /**
     * public definefilter method.<br>if there is no filter
     * to apply pass null as parameter.<br>
     * The method doesn't check if there is a correct syntax of the filter,
     * it will simply pass it to the server and get an answer from it.
     * <br>If there is an error this will <<not>> be considered as an error,
     * so we have to <b>check the return string of the method</b> for an
     * <b>ERROR:</b> string
     *
     * @param rFilterString The filter to apply
     *
     * @return  The answer string
     */
    public Rexx definefilter(Rexx rFilterString)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(Rexx.toRexx("definefilter").OpCcblank(null,dbpass));

        if(rFilterString!=null)
            xmitter.lineout(rFilterString.changestr(new Rexx('|'),Rexx.toRexx("/\\/\\")).translate(new Rexx('|'),new Rexx(' ')));
        else xmitter.lineout(new Rexx('0'));
        answer = xmitter.linein();

        return(answer);
    }

    /**
     * public getdbinfo method with no
     * special parameters.<br>The return Rexx is:<br>
     * retDbInfo[0][0] = the number of fields or the error Rexx
     * <br>retDbInfo[i][0] = the name of the field i (i != 0)
     * <br>retDbInfo[i][1] = the type of the field i (i != 0)
     * <br>retDbInfo[i][2] = the size of the field i (i != 0)
     *
     * 
     * @return  The Rexx..
     */
    public Rexx[][] getdbinfo()
    {
        Rexx answer;
        Rexx retDbinfo[][] = new Rexx[1][1];
        retDbinfo[0][0] = conn();   //to pass back error information
        if (retDbinfo[0][0].OpNotEq(null,READY_LOWER)) return(retDbinfo);

        xmitter.lineout(Rexx.toRexx("getdbinfo").OpCcblank(null,dbpass));

        answer = xmitter.linein();
        if (answer.datatype(new Rexx('W')).OpNotEq(null,ONE)){ // a refused request gets the error alone
          retDbinfo[0][0] = answer;
          return(retDbinfo);}

        retDbinfo = new Rexx[answer.OpAdd(null,ONE).toint()][3];
        retDbinfo[0][0] = answer;   //number of fields in the Rexx
        int i = 1;
        // retDbinfo[i][0] = the name of the field i,
        // retDbinfo[i][1] = the type of the field i,
        // retDbinfo[i][2] = the size of the field i
        for(i = 1; i <= retDbinfo[0][0].toint(); i++)
        {
            retDbinfo[i][0] = xmitter.linein();
            retDbinfo[i][1] = xmitter.linein();
            retDbinfo[i][2] = xmitter.linein();
        }
        rRecStruct = retDbinfo; // records are sent and read with the current structure
        return(retDbinfo);
    }

    /**
     * public getdbstats method with no
     * special parameters.<br>The return Rexx is:<br>
     * retDbStats[0] = the obj counter calls or part of error Rexx
     * <br>retDbStats[1] = load calls or part of error Rexx
     * <br>retDbStats[2] = reindex calls or part of error Rexx
     * <br>retDbStats[3] = pack calls or part of error Rexx
     *   
     * @return  The Rexx..
     */
    public Rexx[] getdbstats()
    {
        Rexx retDbStats[] = new Rexx[1];
        retDbStats[0] = conn();   //to pass back error information
        if (retDbStats[0].OpNotEq(null,READY_LOWER)) return(retDbStats);
        
        retDbStats = new Rexx[4];
        
        xmitter.lineout(Rexx.toRexx("getdbstats").OpCcblank(null,dbpass));
        
        retDbStats[0] = xmitter.linein(); //obj counter calls
        retDbStats[1] = xmitter.linein(); //load calls
        retDbStats[2] = xmitter.linein(); //reindex calls
        retDbStats[3] = xmitter.linein(); //pack calls
        
        return(retDbStats);
    }
    
    /**
     * public getdbstatus method with no
     * special parameters.<br>The return Rexx is:<br>
     * retDbStatus[0] = the database status (IDLE/BUSY) or part of error Rexx
     * <br>retDbStatus[1] = the database dimension (last pack) or part of error Rexx
     *   
     * @return  The Rexx..
     */
    public Rexx[] getdbstatus()
    {
        Rexx retDbStatus[] = new Rexx[3];
        retDbStatus[0] = conn();   //to pass back error information
        if (retDbStatus[0].OpNotEq(null,READY_LOWER)) return(retDbStatus);
        
        xmitter.lineout(Rexx.toRexx("getdbstatus").OpCcblank(null,dbpass));
        
        retDbStatus[0] = xmitter.linein(); //first line is the database status
        retDbStatus[1] = xmitter.linein(); //second line is the database dimension
        
        return(retDbStatus);
    }
    
    public Rexx globalrebuildidx()
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(Rexx.toRexx("globalrebuildidx").OpCcblank(null,dbpass));
        answer = xmitter.linein();
        return(answer);
    }
    
    public Rexx rebuildidx(Rexx index)
    {
        Rexx answer;
        if ((answer = conn()).OpNotEq(null,READY_LOWER)) return(answer);

        xmitter.lineout(Rexx.toRexx("rebuildidx").OpCcblank(null,dbpass).OpCcblank(null,index));
        answer = xmitter.linein();
        return(answer);
    }


    public Rexx pack() {
        Rexx answer;

        if ((answer = conn()).OpNotEq(null,READY_LOWER))
            return(answer);

        xmitter.lineout(CMD_PACK.OpCcblank(null,dbpass));

        answer = xmitter.linein();

        readpacks();

        return(answer);
    }


}/*class*/
