package nrio;

public interface MBPluginFactory
{
  // name of the source file this interface was compiled from
  public static final String $0 = "MBPluginFactory.nrx";
  
  /**
   * Starts the plugin selected by name; no result is returned to the caller.
   */
  public void pluginLaunch(String pluginName);    
}
