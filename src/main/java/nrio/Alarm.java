package nrio;

/**
 * A periodic alarm: from construction on, every <interval> hundredths of a second it calls
 * caller.setAlarmSpike(action, interval), <times> times in all (0 = for ever), until stop().
 * It runs on its own daemon thread, so it never keeps the JVM alive.
 */
public class Alarm implements Runnable{
  private static final String SOURCE_NAME="Alarm.nrx";

  private String action;
  private AlarmCaller caller;
  private int interval;
  private int times;
  private volatile boolean stopped=false;
  private Thread ticker;

  public Alarm(String action,AlarmCaller caller,int interval,int times)
    {this.action=action;
    this.caller=caller;
    this.interval=interval;
    this.times=times;
    ticker=new Thread(this,"Alarm "+action);
    ticker.setDaemon(true);
    ticker.start();
    }

  public void run()
    {int spikes=0;
    while(!stopped&(times==0|spikes<times))
      {try
        {Thread.sleep(interval*10L);
        }
      catch(InterruptedException e)
        {return;
        }
      if(stopped)return;
      spikes++;
      caller.setAlarmSpike(action,interval);
      }
    }

  /**
   * No more calls after this one.
   */
  public void stop()
    {stopped=true;
    ticker.interrupt();
    }

}//class Alarm
