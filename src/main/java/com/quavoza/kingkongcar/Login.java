package com.quavoza.kingkongcar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类描述：利用注解来进行保护，被@Login到的方法需要进行登录
 */

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface Login {

}
