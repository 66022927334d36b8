/*
 * Shared constants: string keys (HAVE_SPLASH_SHOW is read from shared preferences by
 * LauncherActivity), request codes for package install and unknown-source results, and numeric
 * server status codes.
 */
package com.melriza.cloudshop

const val DEFAULT = "default"
/**
 * The two request codes differ so the results of the two requests can be told apart.
 */
const val INSTALL_PACKAGE_REQUEST_CODE = 100
const val GET_UNKNOWN_APP_SOURCES_REQUEST_CODE = 101

const val PASSWORD = "password"
const val CERNAME = "cername"
const val ELION_USER_ID = "elion_user_id"
const val COOKIE = "elion_user_cookie"
const val PHONE = "phone"
const val ELION_USER_PHONEVSID = "elion_user_phoneVsid"
const val ELION_CORP_ID = "elion_corp_id"

const val SYSTEMERROR = -200 //系统错误
const val SUCCESSCODE = 200 //成功
const val OTHERLOGIN = -99 //异地登录

const val USERNAME_NAME = "username_name"
const val HAVE_SPLASH_SHOW = "HAVE_SPLASH_SHOW"
const val HAS_LOGIN_CACHE = "HAS_LOGIN_CACHE"//是否登录过

const val USERNAME = "username"
const val LOGIN_USERNAME = "LOGIN_USERNAME"
