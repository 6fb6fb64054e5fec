/*
 * Persists small values in SharedPreferences, using one name both as the preferences file and as
 * the key inside it unless a separate key is passed. Booleans and longs are stored directly, while
 * objects are Java-serialized, Base64-encoded and stored as a string, then read back by reversing
 * those steps. Writes use commit, so they finish before the method returns.
 */
package com.welvato.diy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPUtils {

  public static void saveElem2sp(Context context, boolean elem, String name) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putBoolean(name, elem);
    edit.commit();
  }

  public static boolean getElem2sp(Context context, String name) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    // A name that was never saved reads as true, not false.
    return sharedPreferences.getBoolean(name, true);
  }

  public static void saveLong2sp(Context context, long elem, String name) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putLong(name, elem);
    edit.commit();
  }

  //读取long数据
  public static long getLong2sp(Context context, String name) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    // A name that was never saved reads as 0.
    return sharedPreferences.getLong(name, 0);
  }

  /**
   * The object must be Serializable, or writeObject throws NotSerializableException, an
   * IOException that is only printed, and nothing is written.
   */
  private static  <T> void saveObj2SP(Context context, T objectData, String sp ,String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(sp, Context.MODE_PRIVATE);
    ObjectOutputStream objectOutput = null;
    try {
      ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
      objectOutput = new ObjectOutputStream(arrayOutputStream);
      objectOutput.writeObject(objectData);
      byte[] data = arrayOutputStream.toByteArray();
      // Base64 turns the binary stream into text that fits a string preference, and reading
      // decodes it with the same DEFAULT flag.
      String string_Base64 = Base64.encodeToString(data, Base64.DEFAULT);
      SharedPreferences.Editor edit = sharedPreferences.edit();
      edit.putString(key, string_Base64);
      edit.commit();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (objectOutput != null) {
        try {
          objectOutput.flush();
          objectOutput.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

    }
  }

  public static  <T> void saveObj2SP(Context context, T objectData, String sp) {
    saveObj2SP( context,  objectData,  sp , sp);
  }

  private static <T> T getObjFromSp(Context context,String sp,String key){
    T objectEmpty = null;
    SharedPreferences sharedPreferences = context.getSharedPreferences(sp,
      Context.MODE_PRIVATE);
    // An absent key gives an empty string, which decodes to zero bytes, so the ObjectInputStream
    // constructor reaches end of stream and the method returns null.
    String string_Base64 = sharedPreferences.getString(key, "");

    byte[] base64Bytes = Base64.decode(string_Base64, Base64.DEFAULT);
    ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
    ObjectInputStream ois = null;
    try {
      ois = new ObjectInputStream(bais);
      // Because of erasure the cast is unchecked, so a stored object of another type fails with
      // ClassCastException at the caller's assignment, not here.
      T objectData = (T) ois.readObject();
      return objectData;
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return objectEmpty;
  }

  public static  <T> T getObjFromSp(Context context,String sp){
    return getObjFromSp( context, sp, sp);
  }

  public static void clearSp(Context context, String sp){
    SharedPreferences sharedPreferences = context.getSharedPreferences(sp, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    // Every key in that file is removed, including any stored object.
    edit.clear().commit();
  }

}
