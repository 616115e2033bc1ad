package nrio;

/**
 * Implemented by whoever an Alarm calls back: setAlarmSpike gets the alarm's action name and its
 * period (in hundredths of a second) each time the alarm goes off.
 */
public interface AlarmCaller{
  String SOURCE_FILE="AlarmCaller.nrx";

  public void setAlarmSpike(String action,int period);

}//interface AlarmCaller
