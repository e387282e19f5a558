/*
 * Raises playback loudness above the hardware maximum with a software gain ratio of 1.0, 1.5 or
 * 3.0. At full hardware volume, volume-up steps raise the ratio, and volume-down steps lower the
 * ratio before they lower the hardware volume. applyRatio scales 16-bit little-endian PCM samples
 * by the ratio and clips them. The ratio is saved in the "FLYSETTING" settings and reloaded on
 * construction or reload(); it is kept only if the stream is still at its maximum. There is one
 * instance per process, built from the application context.
 */
package com.iflytek.ys.common.synth;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

public class VolumeRaiseManager
{

  private static VolumeRaiseManager instance;
  private int maxVolume;
  private float ratio = RATIO_NORMAL;
  private final AudioManager audioManager;

  public static float RATIO_NORMAL = 1.0F;
  public static float RATIO_MEDIUM = 1.5F;
  public static float RATIO_MAX = 3.0F;

  private VolumeRaiseManager(Context context)
  {
    audioManager = ((AudioManager)context.getApplicationContext().getSystemService("audio"));
    // Stream 3 is AudioManager.STREAM_MUSIC, the stream that every call in this class reads or
    // adjusts.
    maxVolume = audioManager.getStreamMaxVolume(3);
    loadRatio();
  }

  private void loadRatio()
  {
    // A stored settings_current_volume above maxVolume encodes a ratio, and the key is removed
    // once read. Example: maxVolume 15 on most devices gives j=1, so 16 maps to MEDIUM and 17 to
    // MAX. On a Meizu device with a maximum of 60, j=4, so 64 maps to MEDIUM and 68 to MAX.
    if ((RATIO_NORMAL == this.ratio) && (SettingsManager.getSettings("FLYSETTING").contains("settings_current_volume"))){
      int maxVolume = this.maxVolume;
      
      SettingsManager settings = SettingsManager.getSettings("FLYSETTING");
      int currVolume = settings.getInt("settings_current_volume");
      settings.remove("settings_current_volume");
      
      Logger.debug("VolumeProgressLoader", "loadVolume()| storedVolume= " + currVolume);
      int i = Build.MANUFACTURER.equalsIgnoreCase("meizu") ? 1 : 0;
      int j = i != 0 && maxVolume == 60 ? 4 : 1;
      if (currVolume == maxVolume + j)
        this.ratio = RATIO_MEDIUM;
      else if (currVolume == maxVolume + 2 * j)
        this.ratio = RATIO_MAX;
      else
        this.ratio = RATIO_NORMAL;
      Logger.debug("VolumeRaiseManager", "loadRatio()| load ratio from progress, ratio= " + this.ratio);
    }
    // Whatever ratio was stored falls back to 1.0 if the hardware volume is below maximum, and the
    // result is written back at once.
    float storedRatio = SettingsManager.getSettings("FLYSETTING").getFloat("settings_current_ratio", this.ratio);
    int realVolume = this.audioManager.getStreamVolume(3);
    Logger.debug("VolumeRaiseManager", "loadRatio()| storedRatio= " + storedRatio + " realVolume= " + realVolume);
    if (realVolume == this.maxVolume)
      this.ratio = storedRatio;
    else
      this.ratio = 1.0F;
    saveRatio();
  }

  public static final VolumeRaiseManager getInstance(Context context)
  {
    if (instance == null)
    {	  
      synchronized (VolumeRaiseManager.class)
      {
        if (instance == null)
          instance = new VolumeRaiseManager(context);
      }
    }
    return instance;
  }
  
  public final void reload(){
	  this.loadRatio();
  }

  /**
   * Returns 2 for MAX to MEDIUM and 1 for MEDIUM to NORMAL; both keep the hardware level. It
   * returns 0 when the ratio is already NORMAL, and then lowers the hardware volume by one step.
   */
  public final int handleKeyDown()
  {
    Logger.debug("VolumeRaiseManager", "handleKeyDown()| mMaxVolume= " + this.maxVolume + " mRatio= " + this.ratio);
    if (RATIO_MAX == this.ratio)
    {
      this.ratio = RATIO_MEDIUM;
      adjustVolume(0);
      saveRatio();
      return 2;
    }
    if (RATIO_MEDIUM == this.ratio) {
      this.ratio = RATIO_NORMAL;
      adjustVolume(0);
      saveRatio();
      return 1;
    }
    adjustVolume(-1);
    return 0;
  }

  /**
   * Returns -1 at MAX, where nothing changes, 3 for MEDIUM to MAX, and 2 when full hardware volume
   * moves the ratio to MEDIUM. Otherwise it raises the hardware volume one step and returns 1 if
   * that step reached the maximum, else 0.
   */
  public final int handleKeyUp(){ 
    Logger.debug("VolumeRaiseManager", "handleKeyUp()| mMaxVolume= " + this.maxVolume + " mRatio= " + this.ratio);
    int realVolume = this.audioManager.getStreamVolume(3);
    if (RATIO_MAX == this.ratio)
    {
      adjustVolume(0);
      return -1;
    }
    if (RATIO_MEDIUM == this.ratio)
    {
      this.ratio = RATIO_MAX;
      adjustVolume(0);
      saveRatio();
      return 3;
    }
    if (realVolume == this.maxVolume)
    {
      this.ratio = RATIO_MEDIUM;
      adjustVolume(0);
      saveRatio();
      return 2;
    }
    adjustVolume(1);
    return this.audioManager.getStreamVolume(3) == this.maxVolume ? 1 : 0;
  }

  private void saveRatio()
  {
    SettingsManager.getSettings("FLYSETTING").putFloat("settings_current_ratio", this.ratio);
  }

  
  /**
   * Scales the array in place and returns the same array; a trailing odd byte is left as it is.
   * Example: bytes 0x00, 0x40 form the sample 16384, which times 3.0 gives 49152, clipped to
   * 32767, giving bytes 0xFF, 0x7F.
   */
  public final byte[] applyRatio(byte[] paramArrayOfByte)
  {
    float f = this.ratio;
    if ((paramArrayOfByte != null) && (f != 1.0F))
    {
      for (int i = 0; i < paramArrayOfByte.length / 2; i++)
      {
    	// The low byte comes first; masking with 0xFF stops sign extension before the two bytes
    	// are combined.
    	int i1 = (short)(paramArrayOfByte[(i * 2)] & 0xFF);
        short idx =  (short)(paramArrayOfByte[(i * 2 + 1)] & 0xFF);
        short s1 = (short)(idx << 8);
        short sample = (short)(i1 | s1);
      
        double d2 = (double) sample * f;
        if (d2 > 32767.0D) 
                d2 = 32767.0D; 
              else if (d2 < -32768.0D) 
                d2 = -32768.0D; 
        sample = (short)(int)d2;
          
        paramArrayOfByte[(i * 2)] = ((byte)(sample & 0xFF));
        paramArrayOfByte[(i * 2 + 1)] = ((byte)(sample >> 8));
      }
    }
    return paramArrayOfByte;
  }

  private void adjustVolume(int paramInt)
  {
    // Flags 5 are FLAG_SHOW_UI and FLAG_PLAY_SOUND; a direction of 0 keeps the level and only
    // shows the volume UI.
    this.audioManager.adjustStreamVolume(3, paramInt, 5);
  }
}
