/*
 * Holds a driving-licence OCR response: a log id, a count of recognised items, and a nested object
 * that carries one field per licence item. Every item is wrapped in a Words object that holds its
 * text. Reading an item's text takes two calls, and the wrapper is null when that item was never
 * set.
 */
package com.quavoza.kingkongcar.bean;

 public class OCRDrivingLicense {

     private long log_id;
     /**
      * Count of recognised items as reported, kept apart from how many fields of words_result are
      * filled in.
      */
     private int words_result_num;
     private WordsResultBean words_result;

     public long getLog_id() {
         return log_id;
     }

     public void setLog_id(long log_id) {
         this.log_id = log_id;
     }

     public int getWords_result_num() {
         return words_result_num;
     }

     public void setWords_result_num(int words_result_num) {
         this.words_result_num = words_result_num;
     }

     public WordsResultBean getWords_result() {
         return words_result;
     }

     public void setWords_result(WordsResultBean words_result) {
         this.words_result = words_result;
     }

     /**
      * Each field holds a Words wrapper. A field left unset stays null, so callers check the
      * wrapper before they call getWords.
      */
     public static class WordsResultBean {

         /**
          * The field names are the keys the values are matched by, and the getters and setters
          * repeat them.
          */
         private Words 使用性质;
         private Words 品牌型号;
         private Words 发证日期;
         private Words 号牌号码;
         private Words 车辆类型;
         private Words 所有人;
         private Words 住址;
         private Words 车辆识别代号;
         private Words 注册日期;
         private Words 发动机号码;

         public Words get品牌型号() {
             return 品牌型号;
         }

         public void set品牌型号(Words words) {
             this.品牌型号 = words;
         }

         public Words get发证日期() {
             return 发证日期;
         }

         public void set发证日期(Words words) {
             this.发证日期 = words;
         }

         public Words get使用性质() {
             return 使用性质;
         }

         public void set使用性质(Words words) {
             this.使用性质 = words;
         }

         public Words get发动机号码() {
             return 发动机号码;
         }

         public void set发动机号码(Words words) {
             this.发动机号码 = words;
         }

         public Words get号牌号码() {
             return 号牌号码;
         }

         public void set号牌号码(Words words) {
             this.号牌号码 = words;
         }

         public Words get所有人() {
             return 所有人;
         }

         public void set所有人(Words words) {
             this.所有人 = words;
         }

         public Words get住址() {
             return 住址;
         }

         public void set住址(Words words) {
             this.住址 = words;
         }

         public Words get注册日期() {
             return 注册日期;
         }

         public void set注册日期(Words words) {
             this.注册日期 = words;
         }

         public Words get车辆识别代号() {
             return 车辆识别代号;
         }

         public void set车辆识别代号(Words words) {
             this.车辆识别代号 = words;
         }

         public Words get车辆类型() {
             return 车辆类型;
         }

         public void set车辆类型(Words words) {
             this.车辆类型 = words;
         }

         /**
          * Wraps the recognised text of one licence item. A present wrapper may still hold a null
          * string.
          */
         public static class Words {

             private String words;

             public String getWords() {
                 return words;
             }

             public void setWords(String words) {
                 this.words = words;
             }
         }
     }
 }
