/*
 * Defines a fixed set of numeric status codes as an enum that the protobuf lite runtime can read,
 * and maps wire numbers back to constants. The codes sit in separate numbered ranges, such as 0–6,
 * 1001–1008, 1101–1103 and 8001–8011. Each constant keeps its number in a final field set by the
 * constructor, and getNumber reads that field. forNumber turns an int back into a constant through
 * a switch; valueOf and the shared internalValueMap both go through forNumber. A number with no
 * case, including -1, gives null rather than a constant, so every lookup path shares that null
 * result.
 */
package sport;

public final class ErrorsOuterClass {
  /**
   * The private constructor blocks instances, so the class only holds the nested enum and the
   * static method.
   */
  private ErrorsOuterClass() {}
  /**
   * The body is empty, so calling this with any registry leaves that registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Implementing EnumLite lets protobuf lite code read each constant's wire number through
   * getNumber instead of through its ordinal.
   */
  public enum Errors
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * Wire numbers are not contiguous, so ordinal and number differ. For example, E_ACCESS_PARAM
     * has ordinal 7 but number 1001, so any persisted value must use getNumber and not ordinal().
     */
    E_OK(0),
    E_PERMISSION_DENIED(1),
    E_NOT_IMPLEMENTED(2),
    E_SERVICE_ERROR(3),
    E_PORN_PIC_ERROR(4),
    E_SEND_SMM_MUCH(5),
    E_NEED_UPADTE_CLIENT(6),
    /**
     * The 1001–1008 group follows directly after 6. Numbers 7 to 1000 have no constant, and
     * forNumber returns null for them.
     */
    E_ACCESS_PARAM(1001),
    E_ACCESS_REDIS(1002),
    E_ACCESS_SESSION_NOT_EXIST(1003),
    E_ACCESS_DUP_TID(1004),
    E_ACCESS_PERMISSION_DENIED(1005),
    E_ACCESS_SERVICE_NOT_FOUND(1006),
    E_ACCESS_TOKEN_NOT_MATCH(1007),
    E_ACCESS_SESSION_EXPIRED(1008),
    E_ROUTER_PARAM(1101),
    E_ROUTER_REDIS(1102),
    E_ROUTER_SERVICE_NOT_FOUND(1103),
    E_MESSAGEBOX_PARAMS(2001),
    E_MESSAGEBOX_DB(2002),
    E_CONVERSATION_PARAMS(3001),
    E_CONVERSATION_DB(3002),
    E_CONVERSATION_SAYHELLO_LIMIT(3003),
    E_CONVERSATION_IN_BLACKLIST(3004),
    E_GROUP_PARAMS(4001),
    E_GROUP_DB(4002),
    E_GROUP_NOT_EXIST(4003),
    E_GROUP_IS_OWNER(4004),
    E_GROUP_NOT_MEMBER(4005),
    E_HOMEPAGE_PARAMS(5001),
    E_HOMEPAGE_DB(5002),
    E_HOMEPAGE_GET_RELATION_FAIL(5003),
    E_HOMEPAGE_GET_TREND_FAIL(5004),
    E_FRIEND_PARAMS(5100),
    E_FRIEND_DB(5101),
    E_TREND_PARAMS(6001),
    E_TREND_DB(6002),
    E_TREND_NOT_EXIST(6003),
    E_TREND_LIKE_NOT_EXIST(6004),
    E_TREND_REPLY_NOT_EXIST(6005),
    E_DISCOVER_PARAMS(7001),
    E_DISCOVER_DB(7002),
    E_CLUB_PARAM(8001),
    E_CLUB_DB(8002),
    E_CLUB_SYNCCLUB_BAD_ID(8003),
    E_CLUB_SYNCARTICLE_BAD_ID(8004),
    E_CLUB_SYNCSYLLABUS_BAD_ID(8005),
    E_CLUB_SYNCSYLLABUS_BAD_CLUB_ID(8006),
    E_CLUB_SYNCSYLLABUS_NO_CLUB(8007),
    E_CLUB_NOT_FOUND(8008),
    E_CLUB_SYLLABUS_NOT_FOUND(8009),
    E_CLUB_ARTICLE_NOT_FOUND(8010),
    E_CLUB_NEARBY_TREND_NOT_FOUND(8011),
    E_MESSAGEPUSH_PARAM(9001),
    /**
     * UNRECOGNIZED has no matching _VALUE constant and no case in forNumber. Lookups of -1
     * therefore return null and never this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Each _VALUE int is a compile-time constant equal to its constructor argument, so it can
     * serve as an int case label. A new code needs three matching edits: the constant list, this
     * block and the forNumber switch.
     */
    public static final int E_OK_VALUE = 0;
    public static final int E_PERMISSION_DENIED_VALUE = 1;
    public static final int E_NOT_IMPLEMENTED_VALUE = 2;
    public static final int E_SERVICE_ERROR_VALUE = 3;
    public static final int E_PORN_PIC_ERROR_VALUE = 4;
    public static final int E_SEND_SMM_MUCH_VALUE = 5;
    public static final int E_NEED_UPADTE_CLIENT_VALUE = 6;
    public static final int E_ACCESS_PARAM_VALUE = 1001;
    public static final int E_ACCESS_REDIS_VALUE = 1002;
    public static final int E_ACCESS_SESSION_NOT_EXIST_VALUE = 1003;
    public static final int E_ACCESS_DUP_TID_VALUE = 1004;
    public static final int E_ACCESS_PERMISSION_DENIED_VALUE = 1005;
    public static final int E_ACCESS_SERVICE_NOT_FOUND_VALUE = 1006;
    public static final int E_ACCESS_TOKEN_NOT_MATCH_VALUE = 1007;
    public static final int E_ACCESS_SESSION_EXPIRED_VALUE = 1008;
    public static final int E_ROUTER_PARAM_VALUE = 1101;
    public static final int E_ROUTER_REDIS_VALUE = 1102;
    public static final int E_ROUTER_SERVICE_NOT_FOUND_VALUE = 1103;
    public static final int E_MESSAGEBOX_PARAMS_VALUE = 2001;
    public static final int E_MESSAGEBOX_DB_VALUE = 2002;
    public static final int E_CONVERSATION_PARAMS_VALUE = 3001;
    public static final int E_CONVERSATION_DB_VALUE = 3002;
    public static final int E_CONVERSATION_SAYHELLO_LIMIT_VALUE = 3003;
    public static final int E_CONVERSATION_IN_BLACKLIST_VALUE = 3004;
    public static final int E_GROUP_PARAMS_VALUE = 4001;
    public static final int E_GROUP_DB_VALUE = 4002;
    public static final int E_GROUP_NOT_EXIST_VALUE = 4003;
    public static final int E_GROUP_IS_OWNER_VALUE = 4004;
    public static final int E_GROUP_NOT_MEMBER_VALUE = 4005;
    public static final int E_HOMEPAGE_PARAMS_VALUE = 5001;
    public static final int E_HOMEPAGE_DB_VALUE = 5002;
    public static final int E_HOMEPAGE_GET_RELATION_FAIL_VALUE = 5003;
    public static final int E_HOMEPAGE_GET_TREND_FAIL_VALUE = 5004;
    public static final int E_FRIEND_PARAMS_VALUE = 5100;
    public static final int E_FRIEND_DB_VALUE = 5101;
    public static final int E_TREND_PARAMS_VALUE = 6001;
    public static final int E_TREND_DB_VALUE = 6002;
    public static final int E_TREND_NOT_EXIST_VALUE = 6003;
    public static final int E_TREND_LIKE_NOT_EXIST_VALUE = 6004;
    public static final int E_TREND_REPLY_NOT_EXIST_VALUE = 6005;
    public static final int E_DISCOVER_PARAMS_VALUE = 7001;
    public static final int E_DISCOVER_DB_VALUE = 7002;
    public static final int E_CLUB_PARAM_VALUE = 8001;
    public static final int E_CLUB_DB_VALUE = 8002;
    public static final int E_CLUB_SYNCCLUB_BAD_ID_VALUE = 8003;
    public static final int E_CLUB_SYNCARTICLE_BAD_ID_VALUE = 8004;
    public static final int E_CLUB_SYNCSYLLABUS_BAD_ID_VALUE = 8005;
    public static final int E_CLUB_SYNCSYLLABUS_BAD_CLUB_ID_VALUE = 8006;
    public static final int E_CLUB_SYNCSYLLABUS_NO_CLUB_VALUE = 8007;
    public static final int E_CLUB_NOT_FOUND_VALUE = 8008;
    public static final int E_CLUB_SYLLABUS_NOT_FOUND_VALUE = 8009;
    public static final int E_CLUB_ARTICLE_NOT_FOUND_VALUE = 8010;
    public static final int E_CLUB_NEARBY_TREND_NOT_FOUND_VALUE = 8011;
    public static final int E_MESSAGEPUSH_PARAM_VALUE = 9001;


    /**
     * Returns the number given to the constructor. For UNRECOGNIZED this is -1, a value that
     * forNumber does not map back.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Errors valueOf(int value) {
      // Delegates with no extra checks, so it returns null in exactly the cases forNumber does.
      return forNumber(value);
    }

    /**
     * Looks up a constant by its wire number with a switch that has one case per listed code. For
     * example, forNumber(5100) returns E_FRIEND_PARAMS, while forNumber(5005), a gap in the 5000
     * range, returns null. Callers must handle null.
     */
    public static Errors forNumber(int value) {
      switch (value) {
        case 0: return E_OK;
        case 1: return E_PERMISSION_DENIED;
        case 2: return E_NOT_IMPLEMENTED;
        case 3: return E_SERVICE_ERROR;
        case 4: return E_PORN_PIC_ERROR;
        case 5: return E_SEND_SMM_MUCH;
        case 6: return E_NEED_UPADTE_CLIENT;
        case 1001: return E_ACCESS_PARAM;
        case 1002: return E_ACCESS_REDIS;
        case 1003: return E_ACCESS_SESSION_NOT_EXIST;
        case 1004: return E_ACCESS_DUP_TID;
        case 1005: return E_ACCESS_PERMISSION_DENIED;
        case 1006: return E_ACCESS_SERVICE_NOT_FOUND;
        case 1007: return E_ACCESS_TOKEN_NOT_MATCH;
        case 1008: return E_ACCESS_SESSION_EXPIRED;
        case 1101: return E_ROUTER_PARAM;
        case 1102: return E_ROUTER_REDIS;
        case 1103: return E_ROUTER_SERVICE_NOT_FOUND;
        case 2001: return E_MESSAGEBOX_PARAMS;
        case 2002: return E_MESSAGEBOX_DB;
        case 3001: return E_CONVERSATION_PARAMS;
        case 3002: return E_CONVERSATION_DB;
        case 3003: return E_CONVERSATION_SAYHELLO_LIMIT;
        case 3004: return E_CONVERSATION_IN_BLACKLIST;
        case 4001: return E_GROUP_PARAMS;
        case 4002: return E_GROUP_DB;
        case 4003: return E_GROUP_NOT_EXIST;
        case 4004: return E_GROUP_IS_OWNER;
        case 4005: return E_GROUP_NOT_MEMBER;
        case 5001: return E_HOMEPAGE_PARAMS;
        case 5002: return E_HOMEPAGE_DB;
        case 5003: return E_HOMEPAGE_GET_RELATION_FAIL;
        case 5004: return E_HOMEPAGE_GET_TREND_FAIL;
        case 5100: return E_FRIEND_PARAMS;
        case 5101: return E_FRIEND_DB;
        case 6001: return E_TREND_PARAMS;
        case 6002: return E_TREND_DB;
        case 6003: return E_TREND_NOT_EXIST;
        case 6004: return E_TREND_LIKE_NOT_EXIST;
        case 6005: return E_TREND_REPLY_NOT_EXIST;
        case 7001: return E_DISCOVER_PARAMS;
        case 7002: return E_DISCOVER_DB;
        case 8001: return E_CLUB_PARAM;
        case 8002: return E_CLUB_DB;
        case 8003: return E_CLUB_SYNCCLUB_BAD_ID;
        case 8004: return E_CLUB_SYNCARTICLE_BAD_ID;
        case 8005: return E_CLUB_SYNCSYLLABUS_BAD_ID;
        case 8006: return E_CLUB_SYNCSYLLABUS_BAD_CLUB_ID;
        case 8007: return E_CLUB_SYNCSYLLABUS_NO_CLUB;
        case 8008: return E_CLUB_NOT_FOUND;
        case 8009: return E_CLUB_SYLLABUS_NOT_FOUND;
        case 8010: return E_CLUB_ARTICLE_NOT_FOUND;
        case 8011: return E_CLUB_NEARBY_TREND_NOT_FOUND;
        case 9001: return E_MESSAGEPUSH_PARAM;
        // Any number outside the listed cases ends here, including negative values and gaps
        // between ranges.
        default: return null;
      }
    }

    /**
     * Returns the same map instance on every call, created once when the enum class is
     * initialized.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<Errors>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * This anonymous EnumLiteMap adapts forNumber to the interface that protobuf lite uses when it
     * decodes enum fields.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Errors> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Errors>() {
            // Because this delegates to forNumber, an unknown number gives null here as well.
            public Errors findValueByNumber(int number) {
              return Errors.forNumber(number);
            }
          };

    /**
     * Set once per constant in the constructor and never changed afterwards.
     */
    private final int value;

    /**
     * Runs once for each listed constant during class initialization and stores the number given
     * in that constant's declaration.
     */
    private Errors(int value) {
      this.value = value;
    }
  }


}
