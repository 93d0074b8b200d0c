/*
 * Defines four protocol-buffer lite message types (Article, ClubEvent, ArticleFilter,
 * ArticleCover) and the ArticleType enum. Each message has public getters, private mutators and a
 * Builder that reaches those mutators only after copyOnWrite. writeTo and getSerializedSize
 * serialize the fields in ascending number order and skip any field that holds its default (zero,
 * empty string, or null for a nested message). Parsing is done in the MERGE_FROM_STREAM branch of
 * each dynamicMethod. Each message class builds one immutable DEFAULT_INSTANCE in a static block;
 * it seeds new builders and parsers and supplies the value the string clear methods restore.
 * Article nests a ClubEvent under field 11 and a Trends.PBTrendDetail under field 13, and keeps
 * its ArticleType as a raw number.
 */
package sport;

/**
 * Holder for the nested types only; callers use its static nested classes and never an instance of
 * it.
 */
public final class ArticleOuterClass {
  /**
   * Private and empty, so no instance of the holder can be created.
   */
  private ArticleOuterClass() {}
  /**
   * Empty because none of the messages here declares extensions, so a registry passed in is left
   * untouched.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code sport.ArticleType}
   */
  public enum ArticleType
          implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>Normal = 0;</code>
     */
    Normal(0),
    /**
     * <code>Event = 1;</code>
     */
    Event(1),
    /**
     * Placeholder that Article.getArticleType returns when the stored number matches no declared
     * constant; forNumber never yields it, and getNumber on it returns -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>Normal = 0;</code>
     */
    public static final int Normal_VALUE = 0;
    /**
     * <code>Event = 1;</code>
     */
    public static final int Event_VALUE = 1;


    /**
     * Returns the number given to the constructor: 0 for Normal, 1 for Event, -1 for UNRECOGNIZED.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ArticleType valueOf(int value) {
      // Same lookup as forNumber, so unknown numbers give null here rather than UNRECOGNIZED.
      return forNumber(value);
    }

    /**
     * Maps a wire number back to its constant with an exact switch. For example, forNumber(1)
     * gives Event, while forNumber(2) or forNumber(-1) gives null, so callers must handle null
     * themselves, as Article.getArticleType does.
     */
    public static ArticleType forNumber(int value) {
      switch (value) {
        case 0: return Normal;
        case 1: return Event;
        default: return null;
      }
    }

    /**
     * Exposes the number-to-constant map, used by code that resolves enum numbers generically
     * through the EnumLite interface.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<ArticleType>
    internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Single shared map instance; it holds no table and resolves each number on demand.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            ArticleType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ArticleType>() {
              // Delegates to forNumber, so the map and the static lookup always agree, and unknown
              // numbers again come back as null.
              public ArticleType findValueByNumber(int number) {
                return ArticleType.forNumber(number);
              }
            };


    /**
     * Wire number of this constant, fixed when the constant is constructed.
     */
    private final int value;

    private ArticleType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:sport.ArticleType)
  }

  /**
   * Protobuf type {@code sport.Article}
   */
  public static final class Article extends
          com.google.protobuf.GeneratedMessageLite<
                  Article, Article.Builder> implements
          // @@protoc_insertion_point(message_implements:sport.Article)
          ArticleOrBuilder {
    /**
     * Starts every string field as the empty string so none is ever null. writeTo,
     * getSerializedSize and the VISIT branch call isEmpty on these fields without a null check,
     * and the private setters reject null to keep that rule.
     */
    private Article() {
      title_ = "";
      imageUrl_ = "";
      summary_ = "";
      content_ = "";
    }
    /**
     * Field-number constants match the numbers passed to the CodedOutputStream calls in writeTo
     * and getSerializedSize, and the field numbers encoded in the tags that MERGE_FROM_STREAM
     * switches on.
     */
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds a uint64 in a signed Java long, so values above Long.MAX_VALUE read back as negative
     * numbers while keeping the same wire bytes.
     */
    private long id_;
    /**
     * <code>uint64 id = 1;</code>
     */
    public long getId() {
      return id_;
    }

    /**
     * Private: only Article.Builder reaches it, through its instance after copyOnWrite, so a
     * message already returned by build is not changed by later builder calls.
     */
    private void setId(long value) {

      id_ = value;
    }
    /**
     * Zero is the default, so after this call writeTo omits field 1 entirely.
     */
    private void clearId() {

      id_ = 0L;
    }

    public static final int CLUB_ID_FIELD_NUMBER = 2;
    /**
     * Same uint64-in-long storage and zero-means-absent rule as id_.
     */
    private long clubId_;
    /**
     * <code>uint64 club_id = 2;</code>
     */
    public long getClubId() {
      return clubId_;
    }
    private void setClubId(long value) {

      clubId_ = value;
    }
    private void clearClubId() {

      clubId_ = 0L;
    }

    public static final int FORMAT_FIELD_NUMBER = 3;
    /**
     * A uint32 held in a Java int; values from 2^31 upward appear negative here, but writeUInt32
     * writes them as unsigned.
     */
    private int format_;
    /**
     * <code>uint32 format = 3;</code>
     */
    public int getFormat() {
      return format_;
    }
    private void setFormat(int value) {

      format_ = value;
    }
    private void clearFormat() {

      format_ = 0;
    }

    public static final int TREND_ID_FIELD_NUMBER = 4;
    /**
     * A uint64 stored like id_; nothing links this number to the nested trend_ message.
     */
    private long trendId_;
    /**
     * <code>uint64 trend_id = 4;</code>
     */
    public long getTrendId() {
      return trendId_;
    }
    private void setTrendId(long value) {

      trendId_ = value;
    }
    private void clearTrendId() {

      trendId_ = 0L;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    /**
     * A uint64 stored like id_; zero counts as absent and is not written.
     */
    private long timestamp_;
    /**
     * <code>uint64 timestamp = 5;</code>
     */
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {

      timestamp_ = value;
    }
    private void clearTimestamp() {

      timestamp_ = 0L;
    }

    public static final int TITLE_FIELD_NUMBER = 6;
    /**
     * Never null: set to the empty string in the constructor and guarded by setTitle and
     * setTitleBytes.
     */
    private java.lang.String title_;
    /**
     * <code>string title = 6;</code>
     */
    public java.lang.String getTitle() {
      return title_;
    }
    /**
     * <code>string title = 6;</code>
     */
    public com.google.protobuf.ByteString
    getTitleBytes() {
      // Encodes the stored String to UTF-8 on every call, so each call builds a new ByteString;
      // callers that need the bytes repeatedly should keep the result.
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    private void setTitle(
            java.lang.String value) {
      // Null is refused before assignment, which leaves the previous title in place and keeps the
      // never-null rule.
      if (value == null) {
        throw new NullPointerException();
      }

      title_ = value;
    }
    private void clearTitle() {

      // Restores the value held by the immutable default instance, the empty string set in its
      // constructor, so field 6 is then omitted on write.
      title_ = getDefaultInstance().getTitle();
    }
    /**
     * <code>string title = 6;</code>
     */
    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Bytes that are not valid UTF-8 make this check throw before title_ is touched, so the
      // field never holds text decoded from malformed input.
      checkByteStringIsUtf8(value);

      // Decodes only after both the null check and the UTF-8 check have passed.
      title_ = value.toStringUtf8();
    }

    public static final int IMAGE_URL_FIELD_NUMBER = 7;
    /**
     * Same never-null string rules as title_, applied to field 7.
     */
    private java.lang.String imageUrl_;
    /**
     * <code>string image_url = 7;</code>
     */
    public java.lang.String getImageUrl() {
      return imageUrl_;
    }
    /**
     * <code>string image_url = 7;</code>
     */
    public com.google.protobuf.ByteString
    getImageUrlBytes() {
      // Fresh UTF-8 encoding on each call, as with getTitleBytes.
      return com.google.protobuf.ByteString.copyFromUtf8(imageUrl_);
    }
    private void setImageUrl(
            java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      imageUrl_ = value;
    }
    private void clearImageUrl() {

      // Resets to the default instance's empty string, so field 7 is left out of the output.
      imageUrl_ = getDefaultInstance().getImageUrl();
    }
    /**
     * <code>string image_url = 7;</code>
     */
    private void setImageUrlBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects malformed UTF-8 before assignment, as in setTitleBytes.
      checkByteStringIsUtf8(value);

      imageUrl_ = value.toStringUtf8();
    }

    public static final int SUMMARY_FIELD_NUMBER = 8;
    /**
     * Field 8 string, kept non-null by the same constructor and setter rules as title_.
     */
    private java.lang.String summary_;
    /**
     * <code>string summary = 8;</code>
     */
    public java.lang.String getSummary() {
      return summary_;
    }
    /**
     * <code>string summary = 8;</code>
     */
    public com.google.protobuf.ByteString
    getSummaryBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(summary_);
    }
    private void setSummary(
            java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      summary_ = value;
    }
    private void clearSummary() {

      // The default is again empty, so clearing removes field 8 from serialized output.
      summary_ = getDefaultInstance().getSummary();
    }
    /**
     * <code>string summary = 8;</code>
     */
    private void setSummaryBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Same UTF-8 check as the other byte setters; the field is unchanged if it throws.
      checkByteStringIsUtf8(value);

      summary_ = value.toStringUtf8();
    }

    public static final int CONTENT_FIELD_NUMBER = 9;
    /**
     * Field 9 string under the same non-null rules as title_.
     */
    private java.lang.String content_;
    /**
     * <code>string content = 9;</code>
     */
    public java.lang.String getContent() {
      return content_;
    }
    /**
     * <code>string content = 9;</code>
     */
    public com.google.protobuf.ByteString
    getContentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(content_);
    }
    private void setContent(
            java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      content_ = value;
    }
    private void clearContent() {

      // Clearing restores the empty default, after which writeTo skips field 9.
      content_ = getDefaultInstance().getContent();
    }
    /**
     * <code>string content = 9;</code>
     */
    private void setContentBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Malformed UTF-8 is refused before content_ changes.
      checkByteStringIsUtf8(value);

      content_ = value.toStringUtf8();
    }

    public static final int ARTICLE_TYPE_FIELD_NUMBER = 10;
    /**
     * Stores the enum as its raw number rather than as an ArticleType, so a number with no
     * constant read from the wire is kept and written back unchanged.
     */
    private int articleType_;
    /**
     * <code>.sport.ArticleType article_type = 10;</code>
     */
    public int getArticleTypeValue() {
      // Returns the raw number even when no constant matches; this getter is the only way to see
      // such a value.
      return articleType_;
    }
    /**
     * <code>.sport.ArticleType article_type = 10;</code>
     */
    public sport.ArticleOuterClass.ArticleType getArticleType() {
      // Converts the raw number: 0 gives Normal and 1 gives Event. A stored 5 makes forNumber
      // return null, which the next line turns into UNRECOGNIZED, so this getter never returns
      // null.
      sport.ArticleOuterClass.ArticleType result = sport.ArticleOuterClass.ArticleType.forNumber(articleType_);
      return result == null ? sport.ArticleOuterClass.ArticleType.UNRECOGNIZED : result;
    }
    /**
     * <code>.sport.ArticleType article_type = 10;</code>
     */
    private void setArticleTypeValue(int value) {
      // Accepts any int without validation. A value such as 7 is kept and serialized as is, while
      // getArticleType reports it as UNRECOGNIZED.
      articleType_ = value;
    }
    /**
     * <code>.sport.ArticleType article_type = 10;</code>
     */
    private void setArticleType(sport.ArticleOuterClass.ArticleType value) {
      // Null is refused before getNumber would be called on it.
      if (value == null) {
        throw new NullPointerException();
      }

      // Stores the constant's number; passing UNRECOGNIZED stores -1.
      articleType_ = value.getNumber();
    }
    /**
     * <code>.sport.ArticleType article_type = 10;</code>
     */
    private void clearArticleType() {

      // Zero equals Normal's number, which writeTo treats as the default and omits.
      articleType_ = 0;
    }

    public static final int EVENT_FIELD_NUMBER = 11;
    /**
     * Null means the field is absent. hasEvent tests exactly this, so an event explicitly set to
     * an all-default ClubEvent still counts as present.
     */
    private sport.ArticleOuterClass.ClubEvent event_;
    /**
     * <code>.sport.ClubEvent event = 11;</code>
     */
    public boolean hasEvent() {
      return event_ != null;
    }
    /**
     * <code>.sport.ClubEvent event = 11;</code>
     */
    public sport.ArticleOuterClass.ClubEvent getEvent() {
      // Never returns null: an absent event reads as ClubEvent's shared default instance, so
      // callers must use hasEvent to tell absence from an empty event.
      return event_ == null ? sport.ArticleOuterClass.ClubEvent.getDefaultInstance() : event_;
    }
    /**
     * <code>.sport.ClubEvent event = 11;</code>
     */
    private void setEvent(sport.ArticleOuterClass.ClubEvent value) {
      // Null is refused; clearEvent is the way to make the field absent.
      if (value == null) {
        throw new NullPointerException();
      }
      event_ = value;

    }
    /**
     * <code>.sport.ClubEvent event = 11;</code>
     */
    private void setEvent(
            sport.ArticleOuterClass.ClubEvent.Builder builderForValue) {
      // Stores whatever the given builder's build() returns at the moment of this call.
      event_ = builderForValue.build();

    }
    /**
     * <code>.sport.ClubEvent event = 11;</code>
     */
    private void mergeEvent(sport.ArticleOuterClass.ClubEvent value) {
      // Merges only when an event is already present and is not the shared default. The existing
      // event seeds a builder, and the incoming value's non-default fields overwrite it. For
      // example, an existing start 10 and address A merged with an incoming price 5 gives start
      // 10, address A and price 5.
      if (event_ != null &&
              event_ != sport.ArticleOuterClass.ClubEvent.getDefaultInstance()) {
        event_ =
                sport.ArticleOuterClass.ClubEvent.newBuilder(event_).mergeFrom(value).buildPartial();
      } else {
        // With nothing to merge into, the incoming message becomes the whole field value.
        event_ = value;
      }

    }
    /**
     * <code>.sport.ClubEvent event = 11;</code>
     */
    private void clearEvent() {
      // Makes the field absent again, so hasEvent returns false and writeTo no longer emits field
      // 11.
      event_ = null;

    }

    /**
     * Field 13; this message declares no field 12, so a field-12 tag in the input falls to the
     * skip branch of MERGE_FROM_STREAM.
     */
    public static final int TREND_FIELD_NUMBER = 13;
    /**
     * Null means absent, with the same has/get split as event_: hasTrend checks for null, while
     * getTrend substitutes the default instance.
     */
    private Trends.PBTrendDetail trend_;
    /**
     * <code>.sport.PBTrendDetail  trend  = 13;</code>
     */
    public boolean hasTrend() {
      return trend_ != null;
    }
    /**
     * <code>.sport.PBTrendDetail  trend  = 13;</code>
     */
    public Trends.PBTrendDetail getTrend() {
      // Never null; an absent trend reads as Trends.PBTrendDetail's default instance.
      return trend_ == null ? Trends.PBTrendDetail.getDefaultInstance() : trend_;
    }
    /**
     * <code>.sport.PBTrendDetail  trend  = 13;</code>
     */
    private void setTrend(Trends.PBTrendDetail value) {
      // Null is refused here; clearTrend is the way to remove the field.
      if (value == null) {
        throw new NullPointerException();
      }
      trend_ = value;

    }
    /**
     * <code>.sport.PBTrendDetail  trend  = 13;</code>
     */
    private void setTrend(
            Trends.PBTrendDetail.Builder builderForValue) {
      // Takes the message the given builder produces at the time of this call.
      trend_ = builderForValue.build();

    }
    /**
     * <code>.sport.PBTrendDetail  trend  = 13;</code>
     */
    private void mergeTrend(Trends.PBTrendDetail value) {
      // Same merge rule as mergeEvent: combine with the present non-default trend through a
      // builder, otherwise adopt the incoming message as it is.
      if (trend_ != null &&
              trend_ != Trends.PBTrendDetail.getDefaultInstance()) {
        trend_ =
                Trends.PBTrendDetail.newBuilder(trend_).mergeFrom(value).buildPartial();
      } else {
        trend_ = value;
      }

    }
    /**
     * <code>.sport.PBTrendDetail  trend  = 13;</code>
     */
    private void clearTrend() {
      // Absent again: hasTrend turns false and field 13 is dropped from output.
      trend_ = null;

    }


    public static final int REGISTERD_FIELD_NUMBER = 14;
    /**
     * Signed int32 field kept under its declared spelling; negative values are legal but cost more
     * on the wire, as getSerializedSize shows.
     */
    private int registerd_;
    /**
     * <code>int32 registerd = 14;</code>
     */
    public int getRegisterd() {
      return registerd_;
    }
    private void setRegisterd(int value) {

      registerd_ = value;
    }
    private void clearRegisterd() {

      // Zero is the default and is not serialized.
      registerd_ = 0;
    }

    /**
     * Writes each field with its own number and wire type, in ascending field order, and only when
     * it differs from its default, so an all-default Article writes no bytes. These conditions
     * must stay in step with getSerializedSize, or a length prefix computed from that size will
     * not match the bytes actually written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      if (id_ != 0L) {
        output.writeUInt64(1, id_);
      }
      if (clubId_ != 0L) {
        output.writeUInt64(2, clubId_);
      }
      if (format_ != 0) {
        output.writeUInt32(3, format_);
      }
      if (trendId_ != 0L) {
        output.writeUInt64(4, trendId_);
      }
      if (timestamp_ != 0L) {
        output.writeUInt64(5, timestamp_);
      }
      // String fields are skipped when empty, so an explicitly set empty string and a cleared one
      // serialize identically.
      if (!title_.isEmpty()) {
        output.writeString(6, getTitle());
      }
      if (!imageUrl_.isEmpty()) {
        output.writeString(7, getImageUrl());
      }
      if (!summary_.isEmpty()) {
        output.writeString(8, getSummary());
      }
      if (!content_.isEmpty()) {
        output.writeString(9, getContent());
      }
      // Compares against Normal's number, 0, so every non-zero raw value is written, including
      // numbers with no constant.
      if (articleType_ != sport.ArticleOuterClass.ArticleType.Normal.getNumber()) {
        output.writeEnum(10, articleType_);
      }
      // Written whenever present, even if the event holds only defaults; in that case the field is
      // just a tag followed by a zero length.
      if (event_ != null) {
        output.writeMessage(11, getEvent());
      }
      // Same presence rule for the nested trend message under field 13.
      if (trend_ != null) {
        output.writeMessage(13, getTrend());
      }
      // Negative values pass this test and are written as sign-extended ten-byte varints.
      if (registerd_ != 0) {
        output.writeInt32(14, registerd_);
      }
    }

    /**
     * Computes the encoded byte count under the same field conditions as writeTo, and caches it in
     * memoizedSerializedSize, where -1 means not yet computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Later calls return the cached value without walking the fields again.
      if (size != -1) return size;

      size = 0;
      // Each term is tag size plus value size. For example, id_ = 300 adds 3 bytes: one tag byte
      // for field 1 and two varint bytes for 300.
      if (id_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(1, id_);
      }
      if (clubId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(2, clubId_);
      }
      if (format_ != 0) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt32Size(3, format_);
      }
      if (trendId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(4, trendId_);
      }
      if (timestamp_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(5, timestamp_);
      }
      if (!title_.isEmpty()) {
        // A string term is the tag, a length varint and the UTF-8 bytes; a title of Goal adds 1 +
        // 1 + 4 = 6 bytes.
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(6, getTitle());
      }
      if (!imageUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(7, getImageUrl());
      }
      if (!summary_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(8, getSummary());
      }
      if (!content_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(9, getContent());
      }
      if (articleType_ != sport.ArticleOuterClass.ArticleType.Normal.getNumber()) {
        // Enum numbers are sized as int32 varints, so Event (1) adds 2 bytes: one for the tag and
        // one for the value.
        size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(10, articleType_);
      }
      if (event_ != null) {
        // Includes the nested event's own size plus its tag and length prefix, which comes to 2
        // bytes for an event holding only defaults.
        size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(11, getEvent());
      }
      if (trend_ != null) {
        size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(13, getTrend());
      }
      if (registerd_ != 0) {
        // A negative registerd such as -1 adds 11 bytes: one tag byte and ten varint bytes,
        // because int32 negatives are sign-extended to 64 bits.
        size += com.google.protobuf.CodedOutputStream
                .computeInt32Size(14, registerd_);
      }
      // Cached only after every term is added, so a partly computed size is never stored.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype. The field
     * decoding itself happens in the MERGE_FROM_STREAM branch of dynamicMethod, and malformed
     * input surfaces as InvalidProtocolBufferException.
     */
    public static sport.ArticleOuterClass.Article parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    /**
     * Registry variant; no extensions exist here, so the registry only passes through to nested
     * message parsing.
     */
    public static sport.ArticleOuterClass.Article parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * The whole array must hold exactly one encoded Article; the parser reads it to its end.
     */
    public static sport.ArticleOuterClass.Article parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sport.ArticleOuterClass.Article parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end, so it suits a stream holding a single message; for several
     * messages in a row use parseDelimitedFrom.
     */
    public static sport.ArticleOuterClass.Article parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.Article parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, leaving the stream at the
     * next message; returns null when the stream is already at its end.
     */
    public static sport.ArticleOuterClass.Article parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.Article parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from an already-positioned CodedInputStream, which lets callers share one stream
     * across several reads.
     */
    public static sport.ArticleOuterClass.Article parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.Article parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A fresh builder starts from the default instance, so every field begins at its default.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(sport.ArticleOuterClass.Article prototype) {
      // Copies the prototype's non-default fields onto a default-based builder; the prototype
      // itself is not modified.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code sport.Article}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    sport.ArticleOuterClass.Article, Builder> implements
            // @@protoc_insertion_point(builder_implements:sport.Article)
            sport.ArticleOuterClass.ArticleOrBuilder {
      // Construct using sport.ArticleOuterClass.Article.newBuilder()
      private Builder() {
        // Wraps the default instance. Every setter, merge and clear below calls copyOnWrite before
        // touching the instance, which gives the builder its own mutable copy instead of changing
        // the shared default or an already-built message.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>uint64 id = 1;</code>
       */
      public long getId() {
        // Reads go straight to the current instance with no copy.
        return instance.getId();
      }
      /**
       * <code>uint64 id = 1;</code>
       */
      public Builder setId(long value) {
        // Must come before the mutation so the change lands on the builder's own copy rather than
        // on a shared or already-built message.
        copyOnWrite();
        instance.setId(value);
        // Returns the builder itself so calls can be chained.
        return this;
      }
      /**
       * <code>uint64 id = 1;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <code>uint64 club_id = 2;</code>
       */
      public long getClubId() {
        return instance.getClubId();
      }
      /**
       * <code>uint64 club_id = 2;</code>
       */
      public Builder setClubId(long value) {
        copyOnWrite();
        instance.setClubId(value);
        return this;
      }
      /**
       * <code>uint64 club_id = 2;</code>
       */
      public Builder clearClubId() {
        copyOnWrite();
        instance.clearClubId();
        return this;
      }

      /**
       * <code>uint32 format = 3;</code>
       */
      public int getFormat() {
        return instance.getFormat();
      }
      /**
       * <code>uint32 format = 3;</code>
       */
      public Builder setFormat(int value) {
        copyOnWrite();
        instance.setFormat(value);
        return this;
      }
      /**
       * <code>uint32 format = 3;</code>
       */
      public Builder clearFormat() {
        copyOnWrite();
        instance.clearFormat();
        return this;
      }

      /**
       * <code>uint64 trend_id = 4;</code>
       */
      public long getTrendId() {
        return instance.getTrendId();
      }
      /**
       * <code>uint64 trend_id = 4;</code>
       */
      public Builder setTrendId(long value) {
        copyOnWrite();
        instance.setTrendId(value);
        return this;
      }
      /**
       * <code>uint64 trend_id = 4;</code>
       */
      public Builder clearTrendId() {
        copyOnWrite();
        instance.clearTrendId();
        return this;
      }

      /**
       * <code>uint64 timestamp = 5;</code>
       */
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>uint64 timestamp = 5;</code>
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <code>uint64 timestamp = 5;</code>
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * <code>string title = 6;</code>
       */
      public java.lang.String getTitle() {
        return instance.getTitle();
      }
      /**
       * <code>string title = 6;</code>
       */
      public com.google.protobuf.ByteString
      getTitleBytes() {
        // Delegates to the instance, so each call performs a fresh UTF-8 encoding.
        return instance.getTitleBytes();
      }
      /**
       * <code>string title = 6;</code>
       */
      public Builder setTitle(
              java.lang.String value) {
        copyOnWrite();
        // A null title makes the instance setter throw NullPointerException after copyOnWrite has
        // run but before any field changes.
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>string title = 6;</code>
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * <code>string title = 6;</code>
       */
      public Builder setTitleBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 in value throws from the instance setter and leaves the title as it was.
        instance.setTitleBytes(value);
        return this;
      }

      /**
       * <code>string image_url = 7;</code>
       */
      public java.lang.String getImageUrl() {
        return instance.getImageUrl();
      }
      /**
       * <code>string image_url = 7;</code>
       */
      public com.google.protobuf.ByteString
      getImageUrlBytes() {
        return instance.getImageUrlBytes();
      }
      /**
       * <code>string image_url = 7;</code>
       */
      public Builder setImageUrl(
              java.lang.String value) {
        copyOnWrite();
        instance.setImageUrl(value);
        return this;
      }
      /**
       * <code>string image_url = 7;</code>
       */
      public Builder clearImageUrl() {
        copyOnWrite();
        instance.clearImageUrl();
        return this;
      }
      /**
       * <code>string image_url = 7;</code>
       */
      public Builder setImageUrlBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setImageUrlBytes(value);
        return this;
      }

      /**
       * <code>string summary = 8;</code>
       */
      public java.lang.String getSummary() {
        return instance.getSummary();
      }
      /**
       * <code>string summary = 8;</code>
       */
      public com.google.protobuf.ByteString
      getSummaryBytes() {
        return instance.getSummaryBytes();
      }
      /**
       * <code>string summary = 8;</code>
       */
      public Builder setSummary(
              java.lang.String value) {
        copyOnWrite();
        instance.setSummary(value);
        return this;
      }
      /**
       * <code>string summary = 8;</code>
       */
      public Builder clearSummary() {
        copyOnWrite();
        instance.clearSummary();
        return this;
      }
      /**
       * <code>string summary = 8;</code>
       */
      public Builder setSummaryBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSummaryBytes(value);
        return this;
      }

      /**
       * <code>string content = 9;</code>
       */
      public java.lang.String getContent() {
        return instance.getContent();
      }
      /**
       * <code>string content = 9;</code>
       */
      public com.google.protobuf.ByteString
      getContentBytes() {
        return instance.getContentBytes();
      }
      /**
       * <code>string content = 9;</code>
       */
      public Builder setContent(
              java.lang.String value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
      }
      /**
       * <code>string content = 9;</code>
       */
      public Builder clearContent() {
        copyOnWrite();
        instance.clearContent();
        return this;
      }
      /**
       * <code>string content = 9;</code>
       */
      public Builder setContentBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setContentBytes(value);
        return this;
      }

      /**
       * <code>.sport.ArticleType article_type = 10;</code>
       */
      public int getArticleTypeValue() {
        // Raw number, possibly one with no ArticleType constant.
        return instance.getArticleTypeValue();
      }
      /**
       * <code>.sport.ArticleType article_type = 10;</code>
       */
      public Builder setArticleTypeValue(int value) {
        copyOnWrite();
        // Passes any raw number through unchecked; this is how a caller stores a number that has
        // no ArticleType constant.
        instance.setArticleTypeValue(value);
        return this;
      }
      /**
       * <code>.sport.ArticleType article_type = 10;</code>
       */
      public sport.ArticleOuterClass.ArticleType getArticleType() {
        // Gives UNRECOGNIZED for numbers with no constant, never null.
        return instance.getArticleType();
      }
      /**
       * <code>.sport.ArticleType article_type = 10;</code>
       */
      public Builder setArticleType(sport.ArticleOuterClass.ArticleType value) {
        copyOnWrite();
        // Stores value.getNumber(), so passing UNRECOGNIZED stores -1.
        instance.setArticleType(value);
        return this;
      }
      /**
       * <code>.sport.ArticleType article_type = 10;</code>
       */
      public Builder clearArticleType() {
        copyOnWrite();
        // Back to 0, Normal, which writeTo omits.
        instance.clearArticleType();
        return this;
      }

      /**
       * <code>.sport.ClubEvent event = 11;</code>
       */
      public boolean hasEvent() {
        // Presence comes from the instance's null test, not from the event's contents.
        return instance.hasEvent();
      }
      /**
       * <code>.sport.ClubEvent event = 11;</code>
       */
      public sport.ArticleOuterClass.ClubEvent getEvent() {
        // Returns the default ClubEvent when absent, never null.
        return instance.getEvent();
      }
      /**
       * <code>.sport.ClubEvent event = 11;</code>
       */
      public Builder setEvent(sport.ArticleOuterClass.ClubEvent value) {
        copyOnWrite();
        // A null value throws NullPointerException from the instance setter after copyOnWrite.
        instance.setEvent(value);
        return this;
      }
      /**
       * <code>.sport.ClubEvent event = 11;</code>
       */
      public Builder setEvent(
              sport.ArticleOuterClass.ClubEvent.Builder builderForValue) {
        copyOnWrite();
        // Builds the given nested builder at this call and stores the result.
        instance.setEvent(builderForValue);
        return this;
      }
      /**
       * <code>.sport.ClubEvent event = 11;</code>
       */
      public Builder mergeEvent(sport.ArticleOuterClass.ClubEvent value) {
        copyOnWrite();
        // Merges into the present event, or adopts value when none is present, following
        // Article.mergeEvent.
        instance.mergeEvent(value);
        return this;
      }
      /**
       * <code>.sport.ClubEvent event = 11;</code>
       */
      public Builder clearEvent() {
        copyOnWrite();
        // Removes the event, so hasEvent on this builder returns false.
        instance.clearEvent();
        return this;
      }

      /**
       * <code>.sport.PBTrendDetail  trend  = 13;</code>
       */
      public boolean hasTrend() {
        // Presence follows the instance's null test for trend_.
        return instance.hasTrend();
      }
      /**
       * <code>.sport.PBTrendDetail  trend  = 13;</code>
       */
      public Trends.PBTrendDetail getTrend() {
        // Returns Trends.PBTrendDetail's default when absent, never null.
        return instance.getTrend();
      }
      /**
       * <code>.sport.PBTrendDetail  trend  = 13;</code>
       */
      public Builder setTrend(Trends.PBTrendDetail value) {
        copyOnWrite();
        // A null value throws from the instance setter.
        instance.setTrend(value);
        return this;
      }
      /**
       * <code>.sport.PBTrendDetail  trend  = 13;</code>
       */
      public Builder setTrend(
              Trends.PBTrendDetail.Builder builderForValue) {
        copyOnWrite();
        // Stores the message built from the given trend builder at this call.
        instance.setTrend(builderForValue);
        return this;
      }
      /**
       * <code>.sport.PBTrendDetail  trend  = 13;</code>
       */
      public Builder mergeTrend(Trends.PBTrendDetail value) {
        copyOnWrite();
        // The merge rule for field 13 follows Article.mergeTrend.
        instance.mergeTrend(value);
        return this;
      }
      /**
       * <code>.sport.PBTrendDetail  trend  = 13;</code>
       */
      public Builder clearTrend() {
        copyOnWrite();
        instance.clearTrend();
        return this;
      }

      /**
       * <code>int32 registerd = 14;</code>
       */
      public int getRegisterd() {
        return instance.getRegisterd();
      }
      /**
       * <code>int32 registerd = 14;</code>
       */
      public Builder setRegisterd(int value) {
        copyOnWrite();
        // Any int is accepted, negatives included.
        instance.setRegisterd(value);
        return this;
      }
      /**
       * <code>int32 registerd = 14;</code>
       */
      public Builder clearRegisterd() {
        copyOnWrite();
        instance.clearRegisterd();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:sport.Article)
    }
    /**
     * Single dispatch point through which the library asks for instances, builders, merges,
     * parsing and the parser. Each MethodToInvoke value handled below maps to one branch, and any
     * other value reaches the UnsupportedOperationException at the end.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Blank mutable message with all defaults, the starting point for parsing and for
          // builder copies.
          return new sport.ArticleOuterClass.Article();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          // New builder that wraps the default instance.
          return new sport.ArticleOuterClass.Article.Builder();
        }
        case VISIT: {
          // Combines this Article with another field by field. Each visitor call gets a flag
          // saying whether this side holds a non-default value, this side's value, the same flag
          // for other, and other's value, and returns the value to keep. When merging, a
          // non-default value on the other side wins: this id 5 with other id 0 keeps 5, while
          // other id 7 replaces it.
          Visitor visitor = (Visitor) arg0;
          sport.ArticleOuterClass.Article other = (sport.ArticleOuterClass.Article) arg1;
          id_ = visitor.visitLong(id_ != 0L, id_,
                  other.id_ != 0L, other.id_);
          clubId_ = visitor.visitLong(clubId_ != 0L, clubId_,
                  other.clubId_ != 0L, other.clubId_);
          format_ = visitor.visitInt(format_ != 0, format_,
                  other.format_ != 0, other.format_);
          trendId_ = visitor.visitLong(trendId_ != 0L, trendId_,
                  other.trendId_ != 0L, other.trendId_);
          timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                  other.timestamp_ != 0L, other.timestamp_);
          title_ = visitor.visitString(!title_.isEmpty(), title_,
                  !other.title_.isEmpty(), other.title_);
          imageUrl_ = visitor.visitString(!imageUrl_.isEmpty(), imageUrl_,
                  !other.imageUrl_.isEmpty(), other.imageUrl_);
          summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
                  !other.summary_.isEmpty(), other.summary_);
          content_ = visitor.visitString(!content_.isEmpty(), content_,
                  !other.content_.isEmpty(), other.content_);
          // The enum counts as present when its raw number is not 0, matching writeTo.
          articleType_ = visitor.visitInt(articleType_ != 0, articleType_,
                  other.articleType_ != 0, other.articleType_);
          // Nested messages go through visitMessage, which receives both references, with null
          // meaning absent.
          event_ = (sport.ArticleOuterClass.ClubEvent) visitor.visitMessage(event_, other.event_);
          trend_ = (Trends.PBTrendDetail) visitor.visitMessage(
                  trend_, other.trend_);
          registerd_ = visitor.visitInt(registerd_ != 0, registerd_,
                  other.registerd_ != 0, other.registerd_);

          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE) {
          }
          // Returns this message with the visited values in place.
          return this;
        }
        // Decodes a stream into this instance by reading tags until the input ends. Each tag is
        // (field number << 3) | wire type, and a later occurrence of a scalar field overwrites an
        // earlier one.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
                  (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                  (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at end of input, and the case 0 branch turns that into the loop
              // exit.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown field numbers, and known numbers with an unexpected wire type, are
                  // skipped and not kept; skipField returns false for an end-group tag, which also
                  // ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 8 is field 1 with wire type 0, a varint: 1 << 3 | 0.
                case 8: {

                  id_ = input.readUInt64();
                  break;
                }
                // 16 = 2 << 3 | 0, club_id as a varint.
                case 16: {

                  clubId_ = input.readUInt64();
                  break;
                }
                // 24 = 3 << 3 | 0, format read as an unsigned 32-bit varint.
                case 24: {

                  format_ = input.readUInt32();
                  break;
                }
                // 32 = 4 << 3 | 0, trend_id.
                case 32: {

                  trendId_ = input.readUInt64();
                  break;
                }
                // 40 = 5 << 3 | 0, timestamp.
                case 40: {

                  timestamp_ = input.readUInt64();
                  break;
                }
                // 50 = 6 << 3 | 2, field 6 length-delimited; all strings use wire type 2.
                case 50: {
                  // Throws InvalidProtocolBufferException on malformed UTF-8, matching the check
                  // the byte setters apply.
                  java.lang.String s = input.readStringRequireUtf8();

                  title_ = s;
                  break;
                }
                // 58 = 7 << 3 | 2, image_url.
                case 58: {
                  java.lang.String s = input.readStringRequireUtf8();

                  imageUrl_ = s;
                  break;
                }
                // 66 = 8 << 3 | 2, summary.
                case 66: {
                  java.lang.String s = input.readStringRequireUtf8();

                  summary_ = s;
                  break;
                }
                // 74 = 9 << 3 | 2, content.
                case 74: {
                  java.lang.String s = input.readStringRequireUtf8();

                  content_ = s;
                  break;
                }
                // 80 = 10 << 3 | 0. The raw enum number is stored without checking it against
                // ArticleType, so unknown values survive a parse and re-serialize.
                case 80: {
                  int rawValue = input.readEnum();

                  articleType_ = rawValue;
                  break;
                }
                // 90 = 11 << 3 | 2, the nested event. If an event was already read, the new one is
                // merged into it rather than replacing it, so an event split across two
                // occurrences keeps both halves.
                case 90: {
                  sport.ArticleOuterClass.ClubEvent.Builder subBuilder = null;
                  if (event_ != null) {
                    subBuilder = event_.toBuilder();
                  }
                  event_ = input.readMessage(sport.ArticleOuterClass.ClubEvent.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(event_);
                    event_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // 106 = 13 << 3 | 2, the nested trend, merged into any trend read earlier in the
                // same way as event.
                case 106: {
                  Trends.PBTrendDetail.Builder subBuilder = null;
                  if (trend_ != null) {
                    subBuilder = trend_.toBuilder();
                  }
                  trend_ = input.readMessage(Trends.PBTrendDetail.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(trend_);
                    trend_ = subBuilder.buildPartial();
                  }

                  break;
                }

                // 112 = 14 << 3 | 0, registerd as a signed int32 varint.
                case 112: {

                  registerd_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error leaves wrapped in a
            // RuntimeException, carrying this partly filled message as its unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures become an InvalidProtocolBufferException with the same message
            // and unfinished message before being wrapped.
            throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // Returns the shared immutable default.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: the unlocked test skips the lock once PARSER is set, and
          // the second test under the class lock stops two threads from each creating a parser.
          if (PARSER == null) {    synchronized (sport.ArticleOuterClass.Article.class) {
            if (PARSER == null) {
              // The parser keeps DEFAULT_INSTANCE as the prototype for every message it parses.
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
            }
          }
          }
          return PARSER;
        }
      }
      // Reached for any MethodToInvoke value with no branch above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:sport.Article)
    private static final sport.ArticleOuterClass.Article DEFAULT_INSTANCE;
    static {
      // Created once when the class loads. getDefaultInstance, the string clear methods and
      // newBuilder all depend on its constructor defaults.
      DEFAULT_INSTANCE = new Article();
      // Marked immutable before any other code can obtain it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Same object on every call, which is why mergeEvent and mergeTrend can test for the default
     * by reference.
     */
    public static sport.ArticleOuterClass.Article getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so a parser assigned inside the synchronized block is seen fully built by threads
     * that read it without the lock.
     */
    private static volatile com.google.protobuf.Parser<Article> PARSER;

    public static com.google.protobuf.Parser<Article> parser() {
      // Obtains the parser through the library, which reaches the GET_PARSER branch and so creates
      // it on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by Article and Article.Builder, so code that only reads fields can
   * accept either.
   */
  public interface ArticleOrBuilder extends
          // @@protoc_insertion_point(interface_extends:sport.Article)
          com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint64 id = 1;</code>
     */
    long getId();

    /**
     * <code>uint64 club_id = 2;</code>
     */
    long getClubId();

    /**
     * <code>uint32 format = 3;</code>
     */
    int getFormat();

    /**
     * <code>uint64 trend_id = 4;</code>
     */
    long getTrendId();

    /**
     * <code>uint64 timestamp = 5;</code>
     */
    long getTimestamp();

    /**
     * <code>string title = 6;</code>
     */
    java.lang.String getTitle();
    /**
     * <code>string title = 6;</code>
     */
    com.google.protobuf.ByteString
    getTitleBytes();

    /**
     * <code>string image_url = 7;</code>
     */
    java.lang.String getImageUrl();
    /**
     * <code>string image_url = 7;</code>
     */
    com.google.protobuf.ByteString
    getImageUrlBytes();

    /**
     * <code>string summary = 8;</code>
     */
    java.lang.String getSummary();
    /**
     * <code>string summary = 8;</code>
     */
    com.google.protobuf.ByteString
    getSummaryBytes();

    /**
     * <code>string content = 9;</code>
     */
    java.lang.String getContent();
    /**
     * <code>string content = 9;</code>
     */
    com.google.protobuf.ByteString
    getContentBytes();

    /**
     * <code>.sport.ArticleType article_type = 10;</code>
     */
    int getArticleTypeValue();
    /**
     * <code>.sport.ArticleType article_type = 10;</code>
     */
    sport.ArticleOuterClass.ArticleType getArticleType();

    /**
     * <code>.sport.ClubEvent event = 11;</code>
     */
    boolean hasEvent();
    /**
     * <code>.sport.ClubEvent event = 11;</code>
     */
    sport.ArticleOuterClass.ClubEvent getEvent();


    /**
     * <code>.sport.PBTrendDetail  trend  = 13;</code>
     */
    boolean hasTrend();
    /**
     * <code>.sport.PBTrendDetail  trend  = 13;</code>
     */
    Trends.PBTrendDetail getTrend();

    /**
     * <code>int32 registerd = 14;</code>
     */
    int getRegisterd();
  }

  /**
   * Protobuf type {@code sport.ClubEvent}
   */
  public static final class ClubEvent extends
          com.google.protobuf.GeneratedMessageLite<
                  ClubEvent, ClubEvent.Builder> implements
          // @@protoc_insertion_point(message_implements:sport.ClubEvent)
          ClubEventOrBuilder {
    /**
     * Only address_ needs setting: the numeric fields default to 0, and the string must start
     * non-null for writeTo and getSerializedSize.
     */
    private ClubEvent() {
      address_ = "";
    }
    public static final int START_FIELD_NUMBER = 1;
    /**
     * A uint64 held in a signed long; 0 means absent on the wire.
     */
    private long start_;
    /**
     * <code>uint64 start = 1;</code>
     */
    public long getStart() {
      return start_;
    }
    private void setStart(long value) {

      start_ = value;
    }
    private void clearStart() {

      start_ = 0L;
    }

    public static final int END_FIELD_NUMBER = 2;
    /**
     * Same storage and default rule as start_; nothing here checks that end comes after start.
     */
    private long end_;
    /**
     * <code>uint64 end = 2;</code>
     */
    public long getEnd() {
      return end_;
    }
    private void setEnd(long value) {

      end_ = value;
    }
    private void clearEnd() {

      end_ = 0L;
    }

    public static final int ADDRESS_FIELD_NUMBER = 3;
    /**
     * Never null: initialized empty and guarded by both setters.
     */
    private java.lang.String address_;
    /**
     * <code>string address = 3;</code>
     */
    public java.lang.String getAddress() {
      return address_;
    }
    /**
     * <code>string address = 3;</code>
     */
    public com.google.protobuf.ByteString
    getAddressBytes() {
      // The UTF-8 encoding is recomputed on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(address_);
    }
    private void setAddress(
            java.lang.String value) {
      // Null is refused before assignment.
      if (value == null) {
        throw new NullPointerException();
      }

      address_ = value;
    }
    private void clearAddress() {

      // Restores the default instance's empty string, so field 3 is no longer written.
      address_ = getDefaultInstance().getAddress();
    }
    /**
     * <code>string address = 3;</code>
     */
    private void setAddressBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Malformed UTF-8 is refused before address_ changes.
      checkByteStringIsUtf8(value);

      address_ = value.toStringUtf8();
    }

    public static final int PRICE_FIELD_NUMBER = 4;
    /**
     * A uint32 kept in an int; 150 encodes as two varint bytes, 3 bytes with the tag.
     */
    private int price_;
    /**
     * <code>uint32 price = 4;</code>
     */
    public int getPrice() {
      return price_;
    }
    private void setPrice(int value) {

      price_ = value;
    }
    private void clearPrice() {

      price_ = 0;
    }

    public static final int REGISTER_NUM_FIELD_NUMBER = 5;
    /**
     * Same uint32-in-int storage and zero-means-absent rule as price_.
     */
    private int registerNum_;
    /**
     * <code>uint32 register_num = 5;</code>
     */
    public int getRegisterNum() {
      return registerNum_;
    }
    private void setRegisterNum(int value) {

      registerNum_ = value;
    }
    private void clearRegisterNum() {

      registerNum_ = 0;
    }

    /**
     * Writes the five fields in number order, each only when non-default, so a default ClubEvent
     * writes nothing. This is why Article emits an all-default event as a zero-length field.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      if (start_ != 0L) {
        output.writeUInt64(1, start_);
      }
      if (end_ != 0L) {
        output.writeUInt64(2, end_);
      }
      if (!address_.isEmpty()) {
        output.writeString(3, getAddress());
      }
      if (price_ != 0) {
        output.writeUInt32(4, price_);
      }
      if (registerNum_ != 0) {
        output.writeUInt32(5, registerNum_);
      }
    }

    /**
     * Size under the same conditions as writeTo, cached in memoizedSerializedSize. For example,
     * start 1 and address Hall give 2 + 6 = 8 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks an uncomputed size; any other value is returned directly.
      if (size != -1) return size;

      size = 0;
      if (start_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(1, start_);
      }
      if (end_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(2, end_);
      }
      if (!address_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(3, getAddress());
      }
      if (price_ != 0) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt32Size(4, price_);
      }
      if (registerNum_ != 0) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt32Size(5, registerNum_);
      }
      // Stored only after every term is summed.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * The parse entry points mirror Article's: the library parses using DEFAULT_INSTANCE as
     * prototype and reports bad input as InvalidProtocolBufferException.
     */
    public static sport.ArticleOuterClass.ClubEvent parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sport.ArticleOuterClass.ClubEvent parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sport.ArticleOuterClass.ClubEvent parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sport.ArticleOuterClass.ClubEvent parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sport.ArticleOuterClass.ClubEvent parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.ClubEvent parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read for streams carrying several ClubEvents in sequence; returns null at
     * end of stream.
     */
    public static sport.ArticleOuterClass.ClubEvent parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.ClubEvent parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sport.ArticleOuterClass.ClubEvent parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.ClubEvent parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default instance, so all five fields begin at their defaults.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(sport.ArticleOuterClass.ClubEvent prototype) {
      // Copies the prototype's non-default fields into a new builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code sport.ClubEvent}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    sport.ArticleOuterClass.ClubEvent, Builder> implements
            // @@protoc_insertion_point(builder_implements:sport.ClubEvent)
            sport.ArticleOuterClass.ClubEventOrBuilder {
      // Construct using sport.ArticleOuterClass.ClubEvent.newBuilder()
      private Builder() {
        // Holds the default instance until the first mutation calls copyOnWrite.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>uint64 start = 1;</code>
       */
      public long getStart() {
        return instance.getStart();
      }
      /**
       * <code>uint64 start = 1;</code>
       */
      public Builder setStart(long value) {
        // copyOnWrite before each change keeps ClubEvents already built by this builder
        // unaffected.
        copyOnWrite();
        instance.setStart(value);
        return this;
      }
      /**
       * <code>uint64 start = 1;</code>
       */
      public Builder clearStart() {
        copyOnWrite();
        instance.clearStart();
        return this;
      }

      /**
       * <code>uint64 end = 2;</code>
       */
      public long getEnd() {
        return instance.getEnd();
      }
      /**
       * <code>uint64 end = 2;</code>
       */
      public Builder setEnd(long value) {
        copyOnWrite();
        instance.setEnd(value);
        return this;
      }
      /**
       * <code>uint64 end = 2;</code>
       */
      public Builder clearEnd() {
        copyOnWrite();
        instance.clearEnd();
        return this;
      }

      /**
       * <code>string address = 3;</code>
       */
      public java.lang.String getAddress() {
        return instance.getAddress();
      }
      /**
       * <code>string address = 3;</code>
       */
      public com.google.protobuf.ByteString
      getAddressBytes() {
        return instance.getAddressBytes();
      }
      /**
       * <code>string address = 3;</code>
       */
      public Builder setAddress(
              java.lang.String value) {
        copyOnWrite();
        // A null address throws from the instance setter.
        instance.setAddress(value);
        return this;
      }
      /**
       * <code>string address = 3;</code>
       */
      public Builder clearAddress() {
        copyOnWrite();
        instance.clearAddress();
        return this;
      }
      /**
       * <code>string address = 3;</code>
       */
      public Builder setAddressBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 throws from the instance setter and leaves the address unchanged.
        instance.setAddressBytes(value);
        return this;
      }

      /**
       * <code>uint32 price = 4;</code>
       */
      public int getPrice() {
        return instance.getPrice();
      }
      /**
       * <code>uint32 price = 4;</code>
       */
      public Builder setPrice(int value) {
        copyOnWrite();
        instance.setPrice(value);
        return this;
      }
      /**
       * <code>uint32 price = 4;</code>
       */
      public Builder clearPrice() {
        copyOnWrite();
        instance.clearPrice();
        return this;
      }

      /**
       * <code>uint32 register_num = 5;</code>
       */
      public int getRegisterNum() {
        return instance.getRegisterNum();
      }
      /**
       * <code>uint32 register_num = 5;</code>
       */
      public Builder setRegisterNum(int value) {
        copyOnWrite();
        instance.setRegisterNum(value);
        return this;
      }
      /**
       * <code>uint32 register_num = 5;</code>
       */
      public Builder clearRegisterNum() {
        copyOnWrite();
        instance.clearRegisterNum();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:sport.ClubEvent)
    }
    /**
     * Dispatch for ClubEvent, with the same branches as Article's dynamicMethod but only five
     * scalar and string fields to visit and decode.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new sport.ArticleOuterClass.ClubEvent();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new sport.ArticleOuterClass.ClubEvent.Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          sport.ArticleOuterClass.ClubEvent other = (sport.ArticleOuterClass.ClubEvent) arg1;
          // Merge visiting keeps this side's value unless other's is non-default; start 0 merged
          // with other start 20 gives 20.
          start_ = visitor.visitLong(start_ != 0L, start_,
                  other.start_ != 0L, other.start_);
          end_ = visitor.visitLong(end_ != 0L, end_,
                  other.end_ != 0L, other.end_);
          address_ = visitor.visitString(!address_.isEmpty(), address_,
                  !other.address_.isEmpty(), other.address_);
          price_ = visitor.visitInt(price_ != 0, price_,
                  other.price_ != 0, other.price_);
          registerNum_ = visitor.visitInt(registerNum_ != 0, registerNum_,
                  other.registerNum_ != 0, other.registerNum_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
                  (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                  (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tag 0 ends the loop at end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and discarded.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 8 = 1 << 3 | 0, start.
                case 8: {

                  start_ = input.readUInt64();
                  break;
                }
                // 16 = 2 << 3 | 0, end.
                case 16: {

                  end_ = input.readUInt64();
                  break;
                }
                // 26 = 3 << 3 | 2, address as length-delimited UTF-8.
                case 26: {
                  java.lang.String s = input.readStringRequireUtf8();

                  address_ = s;
                  break;
                }
                // 32 = 4 << 3 | 0, price.
                case 32: {

                  price_ = input.readUInt32();
                  break;
                }
                // 40 = 5 << 3 | 0, register_num.
                case 40: {

                  registerNum_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors leave dynamicMethod wrapped in a RuntimeException with this partial
            // message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy parser creation, guarded by a second null check under the class lock.
          if (PARSER == null) {    synchronized (sport.ArticleOuterClass.ClubEvent.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
            }
          }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke value not handled above ends here.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:sport.ClubEvent)
    private static final sport.ArticleOuterClass.ClubEvent DEFAULT_INSTANCE;
    static {
      // Single default ClubEvent, which is also what Article.getEvent returns when no event is
      // present.
      DEFAULT_INSTANCE = new ClubEvent();
      // Made immutable before other code can reach it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static sport.ArticleOuterClass.ClubEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile for safe publication of the lazily created parser.
     */
    private static volatile com.google.protobuf.Parser<ClubEvent> PARSER;

    public static com.google.protobuf.Parser<ClubEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by ClubEvent and its Builder.
   */
  public interface ClubEventOrBuilder extends
          // @@protoc_insertion_point(interface_extends:sport.ClubEvent)
          com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint64 start = 1;</code>
     */
    long getStart();

    /**
     * <code>uint64 end = 2;</code>
     */
    long getEnd();

    /**
     * <code>string address = 3;</code>
     */
    java.lang.String getAddress();
    /**
     * <code>string address = 3;</code>
     */
    com.google.protobuf.ByteString
    getAddressBytes();

    /**
     * <code>uint32 price = 4;</code>
     */
    int getPrice();

    /**
     * <code>uint32 register_num = 5;</code>
     */
    int getRegisterNum();
  }

  /**
   * Protobuf type {@code sport.ArticleFilter}
   */
  public static final class ArticleFilter extends
          com.google.protobuf.GeneratedMessageLite<
                  ArticleFilter, ArticleFilter.Builder> implements
          // @@protoc_insertion_point(message_implements:sport.ArticleFilter)
          ArticleFilterOrBuilder {
    /**
     * No initialization needed: both fields are ints that default to 0.
     */
    private ArticleFilter() {}
    public static final int TREND_FIELD_NUMBER = 1;
    /**
     * A uint32 number here, unlike Article's trend, which is a nested message; the shared name
     * does not mean a shared type.
     */
    private int trend_;
    /**
     * <code>uint32 trend = 1;</code>
     */
    public int getTrend() {
      return trend_;
    }
    private void setTrend(int value) {

      trend_ = value;
    }
    private void clearTrend() {

      trend_ = 0;
    }

    public static final int CONTENT_FIELD_NUMBER = 2;
    /**
     * A uint32 number under the name content, while Article.content is a string.
     */
    private int content_;
    /**
     * <code>uint32 content = 2;</code>
     */
    public int getContent() {
      return content_;
    }
    private void setContent(int value) {

      content_ = value;
    }
    private void clearContent() {

      content_ = 0;
    }

    /**
     * Writes trend, then content, each only when non-zero; a filter with both at 0 serializes to
     * zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      if (trend_ != 0) {
        output.writeUInt32(1, trend_);
      }
      if (content_ != 0) {
        output.writeUInt32(2, content_);
      }
    }

    /**
     * Cached size; trend 3 and content 200 give 2 + 3 = 5 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (trend_ != 0) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt32Size(1, trend_);
      }
      if (content_ != 0) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt32Size(2, content_);
      }
      // Cached after both terms are added.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parsing is delegated to the library with DEFAULT_INSTANCE as prototype.
     */
    public static sport.ArticleOuterClass.ArticleFilter parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sport.ArticleOuterClass.ArticleFilter parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sport.ArticleOuterClass.ArticleFilter parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sport.ArticleOuterClass.ArticleFilter parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sport.ArticleOuterClass.ArticleFilter parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.ArticleFilter parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null at end of stream.
     */
    public static sport.ArticleOuterClass.ArticleFilter parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.ArticleFilter parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sport.ArticleOuterClass.ArticleFilter parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.ArticleFilter parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder begins with both fields at 0.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(sport.ArticleOuterClass.ArticleFilter prototype) {
      // Copies the prototype's non-zero fields.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code sport.ArticleFilter}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    sport.ArticleOuterClass.ArticleFilter, Builder> implements
            // @@protoc_insertion_point(builder_implements:sport.ArticleFilter)
            sport.ArticleOuterClass.ArticleFilterOrBuilder {
      // Construct using sport.ArticleOuterClass.ArticleFilter.newBuilder()
      private Builder() {
        // Wraps the default instance until copyOnWrite makes a private copy.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>uint32 trend = 1;</code>
       */
      public int getTrend() {
        return instance.getTrend();
      }
      /**
       * <code>uint32 trend = 1;</code>
       */
      public Builder setTrend(int value) {
        // Copy first, so filters already built stay unchanged.
        copyOnWrite();
        instance.setTrend(value);
        return this;
      }
      /**
       * <code>uint32 trend = 1;</code>
       */
      public Builder clearTrend() {
        copyOnWrite();
        instance.clearTrend();
        return this;
      }

      /**
       * <code>uint32 content = 2;</code>
       */
      public int getContent() {
        return instance.getContent();
      }
      /**
       * <code>uint32 content = 2;</code>
       */
      public Builder setContent(int value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
      }
      /**
       * <code>uint32 content = 2;</code>
       */
      public Builder clearContent() {
        copyOnWrite();
        instance.clearContent();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:sport.ArticleFilter)
    }
    /**
     * Dispatch for ArticleFilter, with the same branches as the other messages reduced to two
     * varint fields.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new sport.ArticleOuterClass.ArticleFilter();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new sport.ArticleOuterClass.ArticleFilter.Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          sport.ArticleOuterClass.ArticleFilter other = (sport.ArticleOuterClass.ArticleFilter) arg1;
          // During a merge, other's non-zero trend replaces this one, while a zero leaves this
          // value.
          trend_ = visitor.visitInt(trend_ != 0, trend_,
                  other.trend_ != 0, other.trend_);
          content_ = visitor.visitInt(content_ != 0, content_,
                  other.content_ != 0, other.content_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
                  (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                  (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skips tags other than 8 and 16, including a length-delimited field 2, whose
                  // tag would be 18 rather than 16.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 8 = 1 << 3 | 0, trend.
                case 8: {

                  trend_ = input.readUInt32();
                  break;
                }
                // 16 = 2 << 3 | 0, content.
                case 16: {

                  content_ = input.readUInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped so the checked parse error can leave dynamicMethod.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Parser created once under the class lock, after an unlocked fast-path check.
          if (PARSER == null) {    synchronized (sport.ArticleOuterClass.ArticleFilter.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
            }
          }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke value not handled above ends here.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:sport.ArticleFilter)
    private static final sport.ArticleOuterClass.ArticleFilter DEFAULT_INSTANCE;
    static {
      // Shared default with both fields 0.
      DEFAULT_INSTANCE = new ArticleFilter();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static sport.ArticleOuterClass.ArticleFilter getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile for the lazily published parser.
     */
    private static volatile com.google.protobuf.Parser<ArticleFilter> PARSER;

    public static com.google.protobuf.Parser<ArticleFilter> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by ArticleFilter and its Builder.
   */
  public interface ArticleFilterOrBuilder extends
          // @@protoc_insertion_point(interface_extends:sport.ArticleFilter)
          com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 trend = 1;</code>
     */
    int getTrend();

    /**
     * <code>uint32 content = 2;</code>
     */
    int getContent();
  }

  /**
   * Protobuf type {@code sport.ArticleCover}
   */
  public static final class ArticleCover extends
          com.google.protobuf.GeneratedMessageLite<
                  ArticleCover, ArticleCover.Builder> implements
          // @@protoc_insertion_point(message_implements:sport.ArticleCover)
          ArticleCoverOrBuilder {
    /**
     * The three string fields start empty so none is null; the numeric fields default to 0.
     */
    private ArticleCover() {
      imageUrl_ = "";
      summary_ = "";
      title_ = "";
    }
    /**
     * Numbering differs from Article: here image_url is 3, summary 4 and trend_id 5, while Article
     * uses 7, 8 and 4. id, club_id and title share 1, 2 and 6.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>uint64 id = 1;</code>
     */
    public long getId() {
      return id_;
    }
    private void setId(long value) {

      id_ = value;
    }
    private void clearId() {

      id_ = 0L;
    }

    public static final int CLUB_ID_FIELD_NUMBER = 2;
    /**
     * A uint64 in a signed long, as in Article.
     */
    private long clubId_;
    /**
     * <code>uint64 club_id = 2;</code>
     */
    public long getClubId() {
      return clubId_;
    }
    private void setClubId(long value) {

      clubId_ = value;
    }
    private void clearClubId() {

      clubId_ = 0L;
    }

    public static final int IMAGE_URL_FIELD_NUMBER = 3;
    /**
     * Never-null string, guarded by both setters.
     */
    private java.lang.String imageUrl_;
    /**
     * <code>string image_url = 3;</code>
     */
    public java.lang.String getImageUrl() {
      return imageUrl_;
    }
    /**
     * <code>string image_url = 3;</code>
     */
    public com.google.protobuf.ByteString
    getImageUrlBytes() {
      // Encodes afresh on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(imageUrl_);
    }
    private void setImageUrl(
            java.lang.String value) {
      // Null is refused before assignment.
      if (value == null) {
        throw new NullPointerException();
      }

      imageUrl_ = value;
    }
    private void clearImageUrl() {

      // Back to the default's empty string, so field 3 is omitted.
      imageUrl_ = getDefaultInstance().getImageUrl();
    }
    /**
     * <code>string image_url = 3;</code>
     */
    private void setImageUrlBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Malformed UTF-8 is refused before imageUrl_ changes.
      checkByteStringIsUtf8(value);

      imageUrl_ = value.toStringUtf8();
    }

    public static final int SUMMARY_FIELD_NUMBER = 4;
    /**
     * Field 4 string under the same rules.
     */
    private java.lang.String summary_;
    /**
     * <code>string summary = 4;</code>
     */
    public java.lang.String getSummary() {
      return summary_;
    }
    /**
     * <code>string summary = 4;</code>
     */
    public com.google.protobuf.ByteString
    getSummaryBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(summary_);
    }
    private void setSummary(
            java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      summary_ = value;
    }
    private void clearSummary() {

      // Clearing empties the field and drops it from output.
      summary_ = getDefaultInstance().getSummary();
    }
    /**
     * <code>string summary = 4;</code>
     */
    private void setSummaryBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Same UTF-8 check; the field is unchanged if it throws.
      checkByteStringIsUtf8(value);

      summary_ = value.toStringUtf8();
    }

    public static final int TREND_ID_FIELD_NUMBER = 5;
    /**
     * A uint64 stored as a long; 0 means absent.
     */
    private long trendId_;
    /**
     * <code>uint64 trend_id = 5;</code>
     */
    public long getTrendId() {
      return trendId_;
    }
    private void setTrendId(long value) {

      trendId_ = value;
    }
    private void clearTrendId() {

      trendId_ = 0L;
    }

    public static final int TITLE_FIELD_NUMBER = 6;
    /**
     * Field 6 string, non-null by construction and by the setter checks.
     */
    private java.lang.String title_;
    /**
     * <code>string title = 6;</code>
     */
    public java.lang.String getTitle() {
      return title_;
    }
    /**
     * <code>string title = 6;</code>
     */
    public com.google.protobuf.ByteString
    getTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    private void setTitle(
            java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      title_ = value;
    }
    private void clearTitle() {

      // Reset to the empty default.
      title_ = getDefaultInstance().getTitle();
    }
    /**
     * <code>string title = 6;</code>
     */
    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Malformed UTF-8 is refused before title_ changes.
      checkByteStringIsUtf8(value);

      title_ = value.toStringUtf8();
    }

    /**
     * Writes id, club_id, image_url, summary, trend_id and title in field order, skipping zeros
     * and empty strings.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      if (id_ != 0L) {
        output.writeUInt64(1, id_);
      }
      if (clubId_ != 0L) {
        output.writeUInt64(2, clubId_);
      }
      if (!imageUrl_.isEmpty()) {
        output.writeString(3, getImageUrl());
      }
      if (!summary_.isEmpty()) {
        output.writeString(4, getSummary());
      }
      if (trendId_ != 0L) {
        output.writeUInt64(5, trendId_);
      }
      if (!title_.isEmpty()) {
        output.writeString(6, getTitle());
      }
    }

    /**
     * Cached size under writeTo's conditions; id 1 and title Goal give 2 + 6 = 8 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (id_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(1, id_);
      }
      if (clubId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(2, clubId_);
      }
      if (!imageUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(3, getImageUrl());
      }
      if (!summary_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(4, getSummary());
      }
      if (trendId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(5, trendId_);
      }
      if (!title_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(6, getTitle());
      }
      // Stored after every term is added.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Library parsing with DEFAULT_INSTANCE as prototype; bad input raises
     * InvalidProtocolBufferException.
     */
    public static sport.ArticleOuterClass.ArticleCover parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sport.ArticleOuterClass.ArticleCover parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sport.ArticleOuterClass.ArticleCover parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static sport.ArticleOuterClass.ArticleCover parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static sport.ArticleOuterClass.ArticleCover parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.ArticleCover parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read for a stream of covers; returns null at end of stream.
     */
    public static sport.ArticleOuterClass.ArticleCover parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.ArticleCover parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static sport.ArticleOuterClass.ArticleCover parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static sport.ArticleOuterClass.ArticleCover parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from all defaults.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(sport.ArticleOuterClass.ArticleCover prototype) {
      // Copies the prototype's non-default fields.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code sport.ArticleCover}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    sport.ArticleOuterClass.ArticleCover, Builder> implements
            // @@protoc_insertion_point(builder_implements:sport.ArticleCover)
            sport.ArticleOuterClass.ArticleCoverOrBuilder {
      // Construct using sport.ArticleOuterClass.ArticleCover.newBuilder()
      private Builder() {
        // Holds the default until copyOnWrite gives the builder its own copy.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>uint64 id = 1;</code>
       */
      public long getId() {
        return instance.getId();
      }
      /**
       * <code>uint64 id = 1;</code>
       */
      public Builder setId(long value) {
        // Copy before the change, so covers built earlier stay as they were.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>uint64 id = 1;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <code>uint64 club_id = 2;</code>
       */
      public long getClubId() {
        return instance.getClubId();
      }
      /**
       * <code>uint64 club_id = 2;</code>
       */
      public Builder setClubId(long value) {
        copyOnWrite();
        instance.setClubId(value);
        return this;
      }
      /**
       * <code>uint64 club_id = 2;</code>
       */
      public Builder clearClubId() {
        copyOnWrite();
        instance.clearClubId();
        return this;
      }

      /**
       * <code>string image_url = 3;</code>
       */
      public java.lang.String getImageUrl() {
        return instance.getImageUrl();
      }
      /**
       * <code>string image_url = 3;</code>
       */
      public com.google.protobuf.ByteString
      getImageUrlBytes() {
        return instance.getImageUrlBytes();
      }
      /**
       * <code>string image_url = 3;</code>
       */
      public Builder setImageUrl(
              java.lang.String value) {
        copyOnWrite();
        instance.setImageUrl(value);
        return this;
      }
      /**
       * <code>string image_url = 3;</code>
       */
      public Builder clearImageUrl() {
        copyOnWrite();
        instance.clearImageUrl();
        return this;
      }
      /**
       * <code>string image_url = 3;</code>
       */
      public Builder setImageUrlBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setImageUrlBytes(value);
        return this;
      }

      /**
       * <code>string summary = 4;</code>
       */
      public java.lang.String getSummary() {
        return instance.getSummary();
      }
      /**
       * <code>string summary = 4;</code>
       */
      public com.google.protobuf.ByteString
      getSummaryBytes() {
        return instance.getSummaryBytes();
      }
      /**
       * <code>string summary = 4;</code>
       */
      public Builder setSummary(
              java.lang.String value) {
        copyOnWrite();
        instance.setSummary(value);
        return this;
      }
      /**
       * <code>string summary = 4;</code>
       */
      public Builder clearSummary() {
        copyOnWrite();
        instance.clearSummary();
        return this;
      }
      /**
       * <code>string summary = 4;</code>
       */
      public Builder setSummaryBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSummaryBytes(value);
        return this;
      }

      /**
       * <code>uint64 trend_id = 5;</code>
       */
      public long getTrendId() {
        return instance.getTrendId();
      }
      /**
       * <code>uint64 trend_id = 5;</code>
       */
      public Builder setTrendId(long value) {
        copyOnWrite();
        instance.setTrendId(value);
        return this;
      }
      /**
       * <code>uint64 trend_id = 5;</code>
       */
      public Builder clearTrendId() {
        copyOnWrite();
        instance.clearTrendId();
        return this;
      }

      /**
       * <code>string title = 6;</code>
       */
      public java.lang.String getTitle() {
        return instance.getTitle();
      }
      /**
       * <code>string title = 6;</code>
       */
      public com.google.protobuf.ByteString
      getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * <code>string title = 6;</code>
       */
      public Builder setTitle(
              java.lang.String value) {
        copyOnWrite();
        // A null title throws from the instance setter.
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>string title = 6;</code>
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * <code>string title = 6;</code>
       */
      public Builder setTitleBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:sport.ArticleCover)
    }
    /**
     * Dispatch for ArticleCover, branching as in the other messages, over six fields.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new sport.ArticleOuterClass.ArticleCover();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new sport.ArticleOuterClass.ArticleCover.Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          sport.ArticleOuterClass.ArticleCover other = (sport.ArticleOuterClass.ArticleCover) arg1;
          // Merge visiting: other's non-default values win, and defaults on the other side keep
          // this side's values.
          id_ = visitor.visitLong(id_ != 0L, id_,
                  other.id_ != 0L, other.id_);
          clubId_ = visitor.visitLong(clubId_ != 0L, clubId_,
                  other.clubId_ != 0L, other.clubId_);
          imageUrl_ = visitor.visitString(!imageUrl_.isEmpty(), imageUrl_,
                  !other.imageUrl_.isEmpty(), other.imageUrl_);
          summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
                  !other.summary_.isEmpty(), other.summary_);
          trendId_ = visitor.visitLong(trendId_ != 0L, trendId_,
                  other.trendId_ != 0L, other.trendId_);
          title_ = visitor.visitString(!title_.isEmpty(), title_,
                  !other.title_.isEmpty(), other.title_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
                  (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                  (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown or mistyped tags are skipped and discarded.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 8 = 1 << 3 | 0, id.
                case 8: {

                  id_ = input.readUInt64();
                  break;
                }
                case 16: {

                  clubId_ = input.readUInt64();
                  break;
                }
                // 26 = 3 << 3 | 2, image_url.
                case 26: {
                  java.lang.String s = input.readStringRequireUtf8();

                  imageUrl_ = s;
                  break;
                }
                // 34 = 4 << 3 | 2, summary.
                case 34: {
                  java.lang.String s = input.readStringRequireUtf8();

                  summary_ = s;
                  break;
                }
                // 40 = 5 << 3 | 0, trend_id; the same tag carries timestamp in Article.
                case 40: {

                  trendId_ = input.readUInt64();
                  break;
                }
                // 50 = 6 << 3 | 2, title.
                case 50: {
                  java.lang.String s = input.readStringRequireUtf8();

                  title_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The checked parse error is wrapped with the partial message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, lock-guarded parser creation.
          if (PARSER == null) {    synchronized (sport.ArticleOuterClass.ArticleCover.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
            }
          }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke value not handled above ends here.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:sport.ArticleCover)
    private static final sport.ArticleOuterClass.ArticleCover DEFAULT_INSTANCE;
    static {
      // Shared default with empty strings and zero numbers.
      DEFAULT_INSTANCE = new ArticleCover();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static sport.ArticleOuterClass.ArticleCover getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so the lazily set parser is seen fully built.
     */
    private static volatile com.google.protobuf.Parser<ArticleCover> PARSER;

    public static com.google.protobuf.Parser<ArticleCover> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by ArticleCover and its Builder.
   */
  public interface ArticleCoverOrBuilder extends
          // @@protoc_insertion_point(interface_extends:sport.ArticleCover)
          com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint64 id = 1;</code>
     */
    long getId();

    /**
     * <code>uint64 club_id = 2;</code>
     */
    long getClubId();

    /**
     * <code>string image_url = 3;</code>
     */
    java.lang.String getImageUrl();
    /**
     * <code>string image_url = 3;</code>
     */
    com.google.protobuf.ByteString
    getImageUrlBytes();

    /**
     * <code>string summary = 4;</code>
     */
    java.lang.String getSummary();
    /**
     * <code>string summary = 4;</code>
     */
    com.google.protobuf.ByteString
    getSummaryBytes();

    /**
     * <code>uint64 trend_id = 5;</code>
     */
    long getTrendId();

    /**
     * <code>string title = 6;</code>
     */
    java.lang.String getTitle();
    /**
     * <code>string title = 6;</code>
     */
    com.google.protobuf.ByteString
    getTitleBytes();
  }


}
