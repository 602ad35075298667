/*
 * Holds one lazily created shared instance, using double-checked locking so the lock is only taken
 * while the instance is still null.
 */
package com.zennolin.cleaner.engine;

public class AppMapperConstant {

    public static AppMapperConstant instance;
     public static AppMapperConstant getInstance()
     {
         if (instance==null)
         {
             synchronized (AppMapperConstant.class){
                 if (instance==null)
                 {
                     instance = new AppMapperConstant();
                 }
             }
         }
        return instance;
     }
}
