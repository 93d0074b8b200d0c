/*
 * Defines protocol-buffer lite messages for paging through feeds. Three requests (PBAggFollowReq,
 * PBAggFeedsNearReq, PBAggPersonalReq) carry paging inputs and an optional Trends.PBTrendFilter.
 * Three responses (PBAggFollowRsp, PBAggFeedsNearRsp, PBAggPersonalRsp) return a list of
 * PBAggFeeds plus where the next page starts, and PBAggFeeds wraps a type code with an optional
 * trend detail and an optional article. Each message's fields change only through private setters
 * that its nested Builder calls after copyOnWrite, so a message returned by build() is not altered
 * afterwards. Serialization runs through writeTo and the cached getSerializedSize, while parsing,
 * merging, instance creation and the shared parser all go through each class's dynamicMethod.
 */
package sport;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the nested message types only; the private constructor below means it is never
 * instantiated, and all use goes through its static nested classes.
 */
public final class Aggregate {
  private Aggregate() {
  }
  /**
   * The body is empty because no extensions are declared here, so calling it with any registry,
   * including null, changes nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by PBAggFollowReq and its Builder, so code that only reads the user ID,
   * start ID, count and filter can accept either a finished message or one still being built.
   */
  public interface PBAggFollowReqOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 用户ID
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     */
    long getUid();

    /**
     * <pre>
     * 起始 ID
     * </pre>
     *
     * <code>uint64 start_tid = 2;</code>
     */
    long getStartTid();

    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    long getCount();

    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    boolean hasFilter();
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    Trends.PBTrendFilter getFilter();
  }
  /**
   * Protobuf type {@code PBAggFollowReq}
   */
  public  static final class PBAggFollowReq extends
      GeneratedMessageLite<
          PBAggFollowReq, PBAggFollowReq.Builder> implements
      PBAggFollowReqOrBuilder {
    /**
     * Every scalar starts at 0 and filter_ starts null, which hasFilter reports as absent; the
     * constructor is private, so new values come from NEW_MUTABLE_INSTANCE during parsing or from
     * Builder copies.
     */
    private PBAggFollowReq() {
    }
    /**
     * Field numbers are the ones written on the wire; a tag is number << 3 | wire type, so uid as
     * a varint (wire type 0) travels under tag 8, which is the case dynamicMethod's parse loop
     * matches.
     */
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * A uint64 held in a signed long; 0 doubles as "not set", because writeTo skips zero values
     * and a missing field parses back as 0.
     */
    private long uid_;
    /**
     * <pre>
     * 用户ID
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     */
    public long getUid() {
      return uid_;
    }
    /**
     * <pre>
     * 用户ID
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     */
    private void setUid(long value) {
      
      // Private: only Builder.setUid reaches it, and only after copyOnWrite, so a message already
      // handed out by build() keeps its value.
      uid_ = value;
    }
    /**
     * <pre>
     * 用户ID
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     */
    private void clearUid() {
      
      // Resetting to 0 makes writeTo omit the field, giving the same bytes as if it had never been
      // set.
      uid_ = 0L;
    }

    /**
     * Field 2 as a varint gives tag 16 (2 << 3 | 0), the value the parse loop matches for
     * startTid_.
     */
    public static final int START_TID_FIELD_NUMBER = 2;
    /**
     * Paging start value; as with uid_, zero is never written, so 0 and "absent" cannot be told
     * apart after a round trip.
     */
    private long startTid_;
    /**
     * <pre>
     * 起始 ID
     * </pre>
     *
     * <code>uint64 start_tid = 2;</code>
     */
    public long getStartTid() {
      return startTid_;
    }
    /**
     * <pre>
     * 起始 ID
     * </pre>
     *
     * <code>uint64 start_tid = 2;</code>
     */
    private void setStartTid(long value) {
      
      // Reached only through Builder.setStartTid after copyOnWrite; any long is accepted,
      // including negatives that stand for uint64 values above Long.MAX_VALUE.
      startTid_ = value;
    }
    /**
     * <pre>
     * 起始 ID
     * </pre>
     *
     * <code>uint64 start_tid = 2;</code>
     */
    private void clearStartTid() {
      
      startTid_ = 0L;
    }

    /**
     * Field 3 as a varint gives tag 24, matched by the parse loop.
     */
    public static final int COUNT_FIELD_NUMBER = 3;
    /**
     * Values above Long.MAX_VALUE read as negative in Java but are written as the same unsigned 64
     * bits; such a value needs the full 10-byte varint.
     */
    private long count_;
    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    public long getCount() {
      return count_;
    }
    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    private void setCount(long value) {
      
      count_ = value;
    }
    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    private void clearCount() {
      
      // Zero here means the field is left out of the encoded bytes entirely.
      count_ = 0L;
    }

    /**
     * Field 11 is length-delimited (wire type 2), so its tag is 11 << 3 | 2 = 90, still small
     * enough to fit in one byte.
     */
    public static final int FILTER_FIELD_NUMBER = 11;
    /**
     * Null means absent; it is the only field of this message that can be null, and every read
     * path checks it before use.
     */
    private Trends.PBTrendFilter filter_;
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    public boolean hasFilter() {
      // Only a non-null reference counts as present; a filter explicitly set to an empty
      // PBTrendFilter still reports true here.
      return filter_ != null;
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    public Trends.PBTrendFilter getFilter() {
      // Hides the null by returning the shared empty PBTrendFilter, so callers can read sub-fields
      // without a null check but must use hasFilter to tell unset from empty.
      return filter_ == null ? Trends.PBTrendFilter.getDefaultInstance() : filter_;
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void setFilter(Trends.PBTrendFilter value) {
      // Null is rejected with NullPointerException; removing the filter goes through clearFilter
      // instead.
      if (value == null) {
        throw new NullPointerException();
      }
      filter_ = value;
      
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void setFilter(
        Trends.PBTrendFilter.Builder builderForValue) {
      // build() on the passed builder takes a snapshot of its current state; later changes to that
      // builder produce a new copy and do not reach this field.
      filter_ = builderForValue.build();
      
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void mergeFilter(Trends.PBTrendFilter value) {
      // Merges field by field only when a real, non-default filter is already present: an existing
      // filter with one field set, merged with a value that sets another, ends up with both; if
      // filter_ is null or the shared default, value simply replaces it.
      if (filter_ != null &&
          filter_ != Trends.PBTrendFilter.getDefaultInstance()) {
        // buildPartial is used because the merged result is stored straight away and needs no
        // further checks before becoming the field value.
        filter_ =
          Trends.PBTrendFilter.newBuilder(filter_).mergeFrom(value).buildPartial();
      } else {
        filter_ = value;
      }
      
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void clearFilter() {  filter_ = null;
      
    }

    /**
     * Writes fields in ascending field-number order and skips zero scalars and a null filter, so a
     * default message encodes to zero bytes; the order matches getSerializedSize's sum.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (uid_ != 0L) {
        // writeUInt64 treats the long's bits as unsigned, so a negative long is written as a large
        // uint64 rather than rejected.
        output.writeUInt64(1, uid_);
      }
      if (startTid_ != 0L) {
        output.writeUInt64(2, startTid_);
      }
      if (count_ != 0L) {
        output.writeUInt64(3, count_);
      }
      // The filter is written as tag 90, a varint length, then the filter's own bytes; getFilter
      // returns filter_ itself here because the null check has already passed.
      if (filter_ != null) {
        output.writeMessage(11, getFilter());
      }
    }

    /**
     * Must add up exactly what writeTo emits; a field added to one and not the other would make
     * length prefixes in enclosing messages wrong.
     */
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until first computed; afterwards the stored value is reused,
      // which relies on the message not changing once its size has been asked for.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0L) {
        // Example: uid_ = 300 costs 1 tag byte plus a 2-byte varint (300 needs 9 bits at 7 bits
        // per byte), 3 bytes in total.
        size += CodedOutputStream
          .computeUInt64Size(1, uid_);
      }
      if (startTid_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(2, startTid_);
      }
      if (count_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(3, count_);
      }
      if (filter_ != null) {
        // computeMessageSize counts the one-byte tag, the varint length prefix and the filter's
        // own serialized size, so a 5-byte filter adds 1 + 1 + 5 = 7.
        size += CodedOutputStream
          .computeMessageSize(11, getFilter());
      }
      // Stored so repeated calls, such as writeTo of an enclosing message asking for length
      // prefixes, do not walk the fields again.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parse overload hands DEFAULT_INSTANCE to the library helpers, which create a fresh
     * instance, fill it through dynamicMethod's MERGE_FROM_STREAM and throw
     * InvalidProtocolBufferException on malformed bytes.
     */
    public static PBAggFollowReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is passed down to nested message reads; with no extensions declared in this
     * holder it has no effect on these fields.
     */
    public static PBAggFollowReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Same path as the ByteString form; the array is read as exactly one message from start to
     * end.
     */
    public static PBAggFollowReq parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggFollowReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the stream ends, so the stream must contain exactly one message; use
     * parseDelimitedFrom when several messages share a stream.
     */
    public static PBAggFollowReq parseFrom(
        InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFollowReq parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message bytes, the layout written by writeDelimitedTo, so
     * several messages can be read one after another from one stream.
     */
    public static PBAggFollowReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAggFollowReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * For callers that already hold a CodedInputStream, for example when reading this message as
     * part of a larger hand-framed stream.
     */
    public static PBAggFollowReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFollowReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default; the Builder copies it before its first write, so the shared
     * default instance itself is not modified.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges prototype into an empty builder: non-zero scalars and a present filter are copied
     * over, so the builder starts equal to prototype.
     */
    public static Builder newBuilder(PBAggFollowReq prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PBAggFollowReq}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PBAggFollowReq, Builder> implements
        PBAggFollowReqOrBuilder {
      /**
       * The builder starts out pointing at DEFAULT_INSTANCE; the first setter's copyOnWrite swaps
       * in a private mutable copy.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 用户ID
       * </pre>
       *
       * <code>uint64 uid = 1;</code>
       */
      public long getUid() {
        // Reads go straight to the current instance and never copy, so getters are cheap even on a
        // fresh builder.
        return instance.getUid();
      }
      /**
       * <pre>
       * 用户ID
       * </pre>
       *
       * <code>uint64 uid = 1;</code>
       */
      public Builder setUid(long value) {
        // copyOnWrite must run before the private setter: without it, a message already returned
        // by build() would change under the code holding it.
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <pre>
       * 用户ID
       * </pre>
       *
       * <code>uint64 uid = 1;</code>
       */
      public Builder clearUid() {
        // Clearing also copies first, for the same reason as setting.
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * <pre>
       * 起始 ID
       * </pre>
       *
       * <code>uint64 start_tid = 2;</code>
       */
      public long getStartTid() {
        // Returns the value that build() would carry, without building.
        return instance.getStartTid();
      }
      /**
       * <pre>
       * 起始 ID
       * </pre>
       *
       * <code>uint64 start_tid = 2;</code>
       */
      public Builder setStartTid(long value) {
        // Returns this so calls can be chained, e.g.
        // newBuilder().setUid(1).setStartTid(0).setCount(20).build().
        copyOnWrite();
        instance.setStartTid(value);
        return this;
      }
      /**
       * <pre>
       * 起始 ID
       * </pre>
       *
       * <code>uint64 start_tid = 2;</code>
       */
      public Builder clearStartTid() {
        // Resets startTid_ to 0, which drops field 2 from the encoded form.
        copyOnWrite();
        instance.clearStartTid();
        return this;
      }

      /**
       * <pre>
       * 拉取数量
       * </pre>
       *
       * <code>uint64 count = 3;</code>
       */
      public long getCount() {
        // Delegates to the instance; 0 here means count was either never set or explicitly
        // cleared.
        return instance.getCount();
      }
      /**
       * <pre>
       * 拉取数量
       * </pre>
       *
       * <code>uint64 count = 3;</code>
       */
      public Builder setCount(long value) {
        // Any long is stored; nothing here limits the count to a range.
        copyOnWrite();
        instance.setCount(value);
        return this;
      }
      /**
       * <pre>
       * 拉取数量
       * </pre>
       *
       * <code>uint64 count = 3;</code>
       */
      public Builder clearCount() {
        // Copy, then reset to 0 so writeTo omits field 3.
        copyOnWrite();
        instance.clearCount();
        return this;
      }

      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public boolean hasFilter() {
        // True only after setFilter or mergeFilter has stored a filter and clearFilter has not
        // been called since.
        return instance.hasFilter();
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Trends.PBTrendFilter getFilter() {
        // Returns the shared empty filter when none is set, so the result is not null.
        return instance.getFilter();
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder setFilter(Trends.PBTrendFilter value) {
        // Null throws NullPointerException from the instance setter, after copyOnWrite has already
        // copied the message.
        copyOnWrite();
        instance.setFilter(value);
        return this;
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder setFilter(
          Trends.PBTrendFilter.Builder builderForValue) {
        // The passed builder is built immediately, so it can be reused or changed afterwards
        // without affecting this message.
        copyOnWrite();
        instance.setFilter(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder mergeFilter(Trends.PBTrendFilter value) {
        // Combines with any filter already set instead of replacing it; see the instance
        // mergeFilter for the rule.
        copyOnWrite();
        instance.mergeFilter(value);
        return this;
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder clearFilter() {  copyOnWrite();
        // Sets the filter back to null, so hasFilter turns false and field 11 is no longer
        // written.
        instance.clearFilter();
        return this;
      }

    }
    /**
     * Single entry point the lite runtime calls for creating instances and builders, freezing,
     * merging, parsing and parser lookup; a method kind not listed throws
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with all defaults, used as the parse target and as the copy made by
          // copyOnWrite.
          return new PBAggFollowReq();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: this message has no list fields, so making it immutable needs no
          // work beyond what the runtime does itself.
          return null;
        }
        case NEW_BUILDER: {
          // The runtime calls this from toBuilder, which newBuilder uses.
          return new Builder();
        }
        case VISIT: {
          // Used for merging and equality: for each scalar the visitor is told whether each side
          // is non-zero; under merging a non-zero value from other replaces ours, so uid_ 5 merged
          // with other.uid_ 0 stays 5, and with 7 becomes 7.
          Visitor visitor = (Visitor) arg0;
          PBAggFollowReq other = (PBAggFollowReq) arg1;
          uid_ = visitor.visitLong(uid_ != 0L, uid_,
              other.uid_ != 0L, other.uid_);
          startTid_ = visitor.visitLong(startTid_ != 0L, startTid_,
              other.startTid_ != 0L, other.startTid_);
          count_ = visitor.visitLong(count_ != 0L, count_,
              other.count_ != 0L, other.count_);
          // For the filter, merging combines both filters field by field when both are present and
          // otherwise keeps whichever one is non-null.
          filter_ = visitor.visitMessage(filter_, other.filter_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Reads tag after tag until the input ends or an end-group tag appears; a repeated
          // scalar tag overwrites the earlier value, so the last occurrence wins.
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of input, which ends the loop normally.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped, so bytes from a sender with extra fields still
                  // parse; skipField returns false only for an end-group tag, which also stops the
                  // loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = field 1 with wire type 0 (varint).
                case 8: {

                  uid_ = input.readUInt64();
                  break;
                }
                // Tag 16 = field 2 as a varint; a second occurrence replaces the first.
                case 16: {

                  startTid_ = input.readUInt64();
                  break;
                }
                // Tag 24 = field 3 as a varint.
                case 24: {

                  count_ = input.readUInt64();
                  break;
                }
                // Tag 90 = field 11, length-delimited; if a filter was already read, the new one
                // is merged into it rather than replacing it, which is the protobuf rule for a
                // message field that appears more than once.
                case 90: {
                  Trends.PBTrendFilter.Builder subBuilder = null;
                  if (filter_ != null) {
                    subBuilder = filter_.toBuilder();
                  }
                  filter_ = input.readMessage(Trends.PBTrendFilter.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(filter_);
                    filter_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so the error travels wrapped;
              // setUnfinishedMessage attaches this partly filled message to the cause.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are turned into InvalidProtocolBufferException carrying the
              // same message text before wrapping, so callers see one exception type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so after its loop control falls through to
        // this case and returns DEFAULT_INSTANCE; the parsed values stay in this instance, which
        // the caller already holds.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER: the first caller creates the parser
          // under the class lock, later callers read the field without locking.
          if (PARSER == null) {
            synchronized (PBAggFollowReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * One frozen empty message per class, shared by getDefaultInstance, every newBuilder and every
     * parse call as their starting point.
     */
    private static final PBAggFollowReq DEFAULT_INSTANCE;
    static {
      // Built during class initialization, before any static method can hand it out.
      DEFAULT_INSTANCE = new PBAggFollowReq();
      // Freezing it makes any attempt to change the shared default go through a copy instead.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PBAggFollowReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PBAggFollowReq> PARSER;

    public static Parser<PBAggFollowReq> parser() {
      // getParserForType routes to dynamicMethod's GET_PARSER, so repeated calls return the same
      // parser object.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by PBAggFollowRsp and its Builder, covering the feed list and the
   * next-page ID.
   */
  public interface PBAggFollowRspOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    java.util.List<PBAggFeeds> 
        getFeedsList();
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    PBAggFeeds getFeeds(int index);
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    int getFeedsCount();

    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>uint64 next_tid = 2;</code>
     */
    long getNextTid();
  }
  /**
   * Protobuf type {@code PBAggFollowRsp}
   */
  public  static final class PBAggFollowRsp extends
      GeneratedMessageLite<
          PBAggFollowRsp, PBAggFollowRsp.Builder> implements
      PBAggFollowRspOrBuilder {
    /**
     * feeds_ starts as the shared empty list, so a response with nothing added reports
     * getFeedsCount() == 0 and writes no field-1 records.
     */
    private PBAggFollowRsp() {
      feeds_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int FEEDS_FIELD_NUMBER = 1;
    /**
     * Each element is one PBAggFeeds in the order received or added; the list is swapped for a
     * mutable copy before any write.
     */
    private Internal.ProtobufList<PBAggFeeds> feeds_;
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public java.util.List<PBAggFeeds> getFeedsList() {
      // Returns the internal list itself; on a built message it has been frozen by MAKE_IMMUTABLE,
      // so writes through it throw UnsupportedOperationException.
      return feeds_;
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public java.util.List<? extends PBAggFeedsOrBuilder>
        getFeedsOrBuilderList() {
      // The same list as getFeedsList, typed as the read-only interface.
      return feeds_;
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public int getFeedsCount() {
      // Size of the live list; on a builder it reflects every add and remove made so far.
      return feeds_.size();
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public PBAggFeeds getFeeds(int index) {
      // index must lie in 0..getFeedsCount()-1, otherwise the list throws
      // IndexOutOfBoundsException.
      return feeds_.get(index);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public PBAggFeedsOrBuilder getFeedsOrBuilder(
        int index) {
      return feeds_.get(index);
    }
    /**
     * The shared empty list and any list frozen by makeImmutable report isModifiable false;
     * copying them first keeps those shared lists unchanged for the other messages that hold them.
     */
    private void ensureFeedsIsMutable() {
      if (!feeds_.isModifiable()) {
        feeds_ = GeneratedMessageLite.mutableCopy(feeds_);
       }
    }

    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void setFeeds(
        int index, PBAggFeeds value) {
      // Null elements are rejected before the list is touched, so a failed call leaves the list as
      // it was.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFeedsIsMutable();
      feeds_.set(index, value);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void setFeeds(
        int index, PBAggFeeds.Builder builderForValue) {
      // build() on the element builder is taken now, so later changes to that builder do not show
      // up in the list.
      ensureFeedsIsMutable();
      feeds_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(PBAggFeeds value) {
      // Appends at the end; duplicates are allowed and kept as separate entries.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFeedsIsMutable();
      feeds_.add(value);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(
        int index, PBAggFeeds value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFeedsIsMutable();
      // Inserting shifts later elements up by one; index may equal the current size, which
      // appends.
      feeds_.add(index, value);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(
        PBAggFeeds.Builder builderForValue) {
      // The element is built at call time and stored as a snapshot.
      ensureFeedsIsMutable();
      feeds_.add(builderForValue.build());
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(
        int index, PBAggFeeds.Builder builderForValue) {
      ensureFeedsIsMutable();
      feeds_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addAllFeeds(
        Iterable<? extends PBAggFeeds> values) {
      // Copies the list first if needed, then AbstractMessageLite.addAll appends values in
      // iteration order.
      ensureFeedsIsMutable();
      AbstractMessageLite.addAll(
          values, feeds_);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void clearFeeds() {
      // Replaces the list instead of clearing it in place, so a list shared with an earlier built
      // message stays intact.
      feeds_ = emptyProtobufList();
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void removeFeeds(int index) {
      // Removal shifts later elements down by one; an out-of-range index throws from the list.
      ensureFeedsIsMutable();
      feeds_.remove(index);
    }

    /**
     * Field 2 as a varint, tag 16 in the parse loop.
     */
    public static final int NEXT_TID_FIELD_NUMBER = 2;
    /**
     * Same uint64-in-long rule as the request IDs; zero is not written, so a response whose
     * next_tid is 0 encodes exactly like one without it.
     */
    private long nextTid_;
    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>uint64 next_tid = 2;</code>
     */
    public long getNextTid() {
      return nextTid_;
    }
    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>uint64 next_tid = 2;</code>
     */
    private void setNextTid(long value) {
      
      nextTid_ = value;
    }
    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>uint64 next_tid = 2;</code>
     */
    private void clearNextTid() {
      
      nextTid_ = 0L;
    }

    /**
     * Each feed is written as its own field-1 record (tag 10) with a length prefix, in list order,
     * followed by next_tid when it is non-zero.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < feeds_.size(); i++) {
        output.writeMessage(1, feeds_.get(i));
      }
      // An empty list writes nothing for field 1, so a response with no feeds and next_tid 0
      // encodes to zero bytes.
      if (nextTid_ != 0L) {
        output.writeUInt64(2, nextTid_);
      }
    }

    /**
     * Sums the same records writeTo emits, one per list element, and caches the result.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: two feeds of 20 and 200 bytes cost (1 + 1 + 20) + (1 + 2 + 200) = 225 bytes,
      // since a length of 200 needs a 2-byte varint.
      for (int i = 0; i < feeds_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, feeds_.get(i));
      }
      if (nextTid_ != 0L) {
        // A non-zero next_tid adds one tag byte plus its varint length, from 1 byte up to 10 for
        // values above Long.MAX_VALUE.
        size += CodedOutputStream
          .computeUInt64Size(2, nextTid_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static PBAggFollowRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses into a fresh instance whose feeds list grows as each tag-10 record is read.
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggFollowRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAggFollowRsp parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggFollowRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PBAggFollowRsp parseFrom(
        InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFollowRsp parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Length-prefixed form; useful when several responses are written back to back on one stream.
     */
    public static PBAggFollowRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAggFollowRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PBAggFollowRsp parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFollowRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty response; the first add or set copies it.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PBAggFollowRsp prototype) {
      // Merging from an empty builder appends all of prototype's feeds and copies its non-zero
      // next_tid.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PBAggFollowRsp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PBAggFollowRsp, Builder> implements
        PBAggFollowRspOrBuilder {
      /**
       * Holds the default until the first write, as in the other builders.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public List<PBAggFeeds> getFeedsList() {
        // Wrapped unmodifiable so callers cannot change the instance's list directly and bypass
        // copyOnWrite.
        return Collections.unmodifiableList(
            instance.getFeedsList());
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public int getFeedsCount() {
        // Counts the feeds currently in the builder, including ones added since the last build.
        return instance.getFeedsCount();
      }/**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public PBAggFeeds getFeeds(int index) {
        // Reads an element without copying; the index rules of the list apply.
        return instance.getFeeds(index);
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder setFeeds(
          int index, PBAggFeeds value) {
        // Copy first, then replace the element at index; null throws before the list is changed.
        copyOnWrite();
        instance.setFeeds(index, value);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder setFeeds(
          int index, PBAggFeeds.Builder builderForValue) {
        copyOnWrite();
        instance.setFeeds(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(PBAggFeeds value) {
        // Appends after copyOnWrite; the list itself is also copied on its first write by
        // ensureFeedsIsMutable.
        copyOnWrite();
        instance.addFeeds(value);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(
          int index, PBAggFeeds value) {
        // Inserts at index, shifting later elements.
        copyOnWrite();
        instance.addFeeds(index, value);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(
          PBAggFeeds.Builder builderForValue) {
        // Builds the passed builder now and appends the result.
        copyOnWrite();
        instance.addFeeds(builderForValue);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(
          int index, PBAggFeeds.Builder builderForValue) {
        copyOnWrite();
        instance.addFeeds(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addAllFeeds(
          Iterable<? extends PBAggFeeds> values) {
        // Appends every element of values in order to the existing feeds, leaving the earlier ones
        // in place.
        copyOnWrite();
        instance.addAllFeeds(values);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder clearFeeds() {
        // Leaves an empty shared list in place instead of clearing the old one, which may belong
        // to a built message.
        copyOnWrite();
        instance.clearFeeds();
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder removeFeeds(int index) {
        // Removes one element; later elements shift down.
        copyOnWrite();
        instance.removeFeeds(index);
        return this;
      }

      /**
       * <pre>
       *下次拉取底位ID
       * </pre>
       *
       * <code>uint64 next_tid = 2;</code>
       */
      public long getNextTid() {
        // Returns 0 when no next ID has been set.
        return instance.getNextTid();
      }
      /**
       * <pre>
       *下次拉取底位ID
       * </pre>
       *
       * <code>uint64 next_tid = 2;</code>
       */
      public Builder setNextTid(long value) {
        // Any long is accepted; 0 means the field will not be written.
        copyOnWrite();
        instance.setNextTid(value);
        return this;
      }
      /**
       * <pre>
       *下次拉取底位ID
       * </pre>
       *
       * <code>uint64 next_tid = 2;</code>
       */
      public Builder clearNextTid() {
        // Reset to 0, which drops field 2 from the output.
        copyOnWrite();
        instance.clearNextTid();
        return this;
      }

    }
    /**
     * Same dispatch as in the request messages, with extra steps for the feeds list.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // New response with the shared empty list; parsing and copyOnWrite fill it from there.
          return new PBAggFollowRsp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes feeds_ so later adds or removes throw; ensureFeedsIsMutable copies it before
          // the next builder write.
          feeds_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Used for merging and equality checks.
          Visitor visitor = (Visitor) arg0;
          PBAggFollowRsp other = (PBAggFollowRsp) arg1;
          // Under merging, visitList appends other's feeds after ours, and nextTid_ follows the
          // non-zero-wins rule, so 0 merged with 42 gives 42 while 42 merged with 0 stays 42.
          feeds_= visitor.visitList(feeds_, other.feeds_);nextTid_ = visitor.visitLong(nextTid_ != 0L, nextTid_,
              other.nextTid_ != 0L, other.nextTid_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Parse loop for this response; feeds accumulate in arrival order.
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 means end of input.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped rather than rejected.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 = field 1, length-delimited; each occurrence appends one parsed
                // PBAggFeeds, first copying the list if it is still the shared immutable one.
                case 10: {
                  if (!feeds_.isModifiable()) {
                    feeds_ =
                        GeneratedMessageLite.mutableCopy(feeds_);
                  }
                  feeds_.add(
                      input.readMessage(PBAggFeeds.parser(), extensionRegistry));
                  break;
                }
                // Tag 16 = field 2 as a varint; a later next_tid overwrites an earlier one.
                case 16: {

                  nextTid_ = input.readUInt64();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wraps the parse error with the partly read response attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Converts a plain IOException into an InvalidProtocolBufferException before
              // wrapping.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // Reached by fall-through from MERGE_FROM_STREAM once the loop ends, as well as by direct
        // lookup.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy single creation of the shared parser, guarded by the class lock.
          if (PARSER == null) {
            synchronized (PBAggFollowRsp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Frozen empty response shared by getDefaultInstance, newBuilder and parsing.
     */
    private static final PBAggFollowRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PBAggFollowRsp();
      // makeImmutable runs the MAKE_IMMUTABLE case, freezing the shared empty feeds list.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PBAggFollowRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PBAggFollowRsp> PARSER;

    public static Parser<PBAggFollowRsp> parser() {
      // Returns the single parser created on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by PBAggFeedsNearReq and its Builder: position, cursor, count and
   * filter.
   */
  public interface PBAggFeedsNearReqOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 坐标
     * </pre>
     *
     * <code>PBPosition pos = 1;</code>
     */
    boolean hasPos();
    /**
     * <pre>
     * 坐标
     * </pre>
     *
     * <code>PBPosition pos = 1;</code>
     */
    Common.PBPosition getPos();

    /**
     * <pre>
     * 拉取游标
     * </pre>
     *
     * <code>bytes cursor = 2;</code>
     */
    ByteString getCursor();

    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    long getCount();

    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    boolean hasFilter();
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    Trends.PBTrendFilter getFilter();
  }
  /**
   * Protobuf type {@code PBAggFeedsNearReq}
   */
  public  static final class PBAggFeedsNearReq extends
      GeneratedMessageLite<
          PBAggFeedsNearReq, PBAggFeedsNearReq.Builder> implements
      PBAggFeedsNearReqOrBuilder {
    /**
     * cursor_ starts as ByteString.EMPTY rather than null, so getCursor does not return null and
     * writeTo can test isEmpty directly; pos_ and filter_ start null.
     */
    private PBAggFeedsNearReq() {
      cursor_ = ByteString.EMPTY;
    }
    /**
     * Field 1 is a message, so its tag is 1 << 3 | 2 = 10.
     */
    public static final int POS_FIELD_NUMBER = 1;
    /**
     * Null means absent; getPos substitutes the shared empty Common.PBPosition for reads.
     */
    private Common.PBPosition pos_;
    /**
     * <pre>
     * 坐标
     * </pre>
     *
     * <code>PBPosition pos = 1;</code>
     */
    public boolean hasPos() {
      // Only a stored non-null position counts; an explicitly set empty position still reports
      // true.
      return pos_ != null;
    }
    /**
     * <pre>
     * 坐标
     * </pre>
     *
     * <code>PBPosition pos = 1;</code>
     */
    public Common.PBPosition getPos() {
      // Reads never see null, but an unset position and an empty one look the same here, so hasPos
      // is the way to tell them apart.
      return pos_ == null ? Common.PBPosition.getDefaultInstance() : pos_;
    }
    /**
     * <pre>
     * 坐标
     * </pre>
     *
     * <code>PBPosition pos = 1;</code>
     */
    private void setPos(Common.PBPosition value) {
      // Null is rejected; use clearPos to remove the position.
      if (value == null) {
        throw new NullPointerException();
      }
      pos_ = value;
      
    }
    /**
     * <pre>
     * 坐标
     * </pre>
     *
     * <code>PBPosition pos = 1;</code>
     */
    private void setPos(
        Common.PBPosition.Builder builderForValue) {
      // Stores a snapshot of the passed builder.
      pos_ = builderForValue.build();
      
    }
    /**
     * <pre>
     * 坐标
     * </pre>
     *
     * <code>PBPosition pos = 1;</code>
     */
    private void mergePos(Common.PBPosition value) {
      // Merges into an existing non-default position field by field; when pos_ is null or the
      // shared default, value replaces it outright.
      if (pos_ != null &&
          pos_ != Common.PBPosition.getDefaultInstance()) {
        pos_ =
          Common.PBPosition.newBuilder(pos_).mergeFrom(value).buildPartial();
      } else {
        pos_ = value;
      }
      
    }
    /**
     * <pre>
     * 坐标
     * </pre>
     *
     * <code>PBPosition pos = 1;</code>
     */
    private void clearPos() {  pos_ = null;
      
    }

    /**
     * Field 2 holds bytes, wire type 2, so its tag is 18.
     */
    public static final int CURSOR_FIELD_NUMBER = 2;
    /**
     * Opaque bytes carried unchanged; an empty cursor is not written, so empty and absent are the
     * same on the wire.
     */
    private ByteString cursor_;
    /**
     * <pre>
     * 拉取游标
     * </pre>
     *
     * <code>bytes cursor = 2;</code>
     */
    public ByteString getCursor() {
      // Returns the stored ByteString; ByteString is immutable, so callers cannot change the field
      // through it.
      return cursor_;
    }
    /**
     * <pre>
     * 拉取游标
     * </pre>
     *
     * <code>bytes cursor = 2;</code>
     */
    private void setCursor(ByteString value) {
      // Null is rejected; an empty ByteString is accepted and behaves like no cursor.
      if (value == null) {
    throw new NullPointerException();
  }
  
      cursor_ = value;
    }
    /**
     * <pre>
     * 拉取游标
     * </pre>
     *
     * <code>bytes cursor = 2;</code>
     */
    private void clearCursor() {
      
      // Resets to the default instance's cursor, which its constructor set to ByteString.EMPTY.
      cursor_ = getDefaultInstance().getCursor();
    }

    /**
     * Field 3 as a varint, tag 24.
     */
    public static final int COUNT_FIELD_NUMBER = 3;
    /**
     * Unsigned count held in a long; zero is not written.
     */
    private long count_;
    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    public long getCount() {
      return count_;
    }
    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    private void setCount(long value) {
      
      count_ = value;
    }
    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    private void clearCount() {
      
      count_ = 0L;
    }

    public static final int FILTER_FIELD_NUMBER = 11;
    /**
     * Same filter field and rules as in PBAggFollowReq: null means absent, tag 90 on the wire.
     */
    private Trends.PBTrendFilter filter_;
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    public boolean hasFilter() {
      return filter_ != null;
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    public Trends.PBTrendFilter getFilter() {
      // Returns the shared empty filter when none is set.
      return filter_ == null ? Trends.PBTrendFilter.getDefaultInstance() : filter_;
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void setFilter(Trends.PBTrendFilter value) {
      if (value == null) {
        throw new NullPointerException();
      }
      filter_ = value;
      
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void setFilter(
        Trends.PBTrendFilter.Builder builderForValue) {
      filter_ = builderForValue.build();
      
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void mergeFilter(Trends.PBTrendFilter value) {
      // Field-by-field merge only when a non-default filter is already present; otherwise value is
      // stored as is.
      if (filter_ != null &&
          filter_ != Trends.PBTrendFilter.getDefaultInstance()) {
        filter_ =
          Trends.PBTrendFilter.newBuilder(filter_).mergeFrom(value).buildPartial();
      } else {
        filter_ = value;
      }
      
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void clearFilter() {  filter_ = null;
      
    }

    /**
     * Writes pos, cursor, count and filter in field-number order, each only when present or
     * non-empty.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (pos_ != null) {
        output.writeMessage(1, getPos());
      }
      // An empty cursor is skipped, so the first request of a sequence can leave it unset and send
      // nothing for field 2.
      if (!cursor_.isEmpty()) {
        output.writeBytes(2, cursor_);
      }
      if (count_ != 0L) {
        output.writeUInt64(3, count_);
      }
      if (filter_ != null) {
        output.writeMessage(11, getFilter());
      }
    }

    /**
     * Mirrors writeTo field for field and caches the total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (pos_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getPos());
      }
      if (!cursor_.isEmpty()) {
        // computeBytesSize counts the tag byte, a varint length and the bytes themselves; an
        // 8-byte cursor costs 1 + 1 + 8 = 10.
        size += CodedOutputStream
          .computeBytesSize(2, cursor_);
      }
      if (count_ != 0L) {
        // Only a non-zero count adds bytes.
        size += CodedOutputStream
          .computeUInt64Size(3, count_);
      }
      if (filter_ != null) {
        // Tag 90 plus length plus the filter's own size.
        size += CodedOutputStream
          .computeMessageSize(11, getFilter());
      }
      // Cached in memoizedSerializedSize, valid while the message does not change.
      memoizedSerializedSize = size;
      return size;
    }

    public static PBAggFeedsNearReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses bytes into a fresh request through MERGE_FROM_STREAM.
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggFeedsNearReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAggFeedsNearReq parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggFeedsNearReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PBAggFeedsNearReq parseFrom(
        InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFeedsNearReq parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed request from a stream that may hold several.
     */
    public static PBAggFeedsNearReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAggFeedsNearReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PBAggFeedsNearReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFeedsNearReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * New builder over the shared empty request.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PBAggFeedsNearReq prototype) {
      // Copies prototype's present fields into a new builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PBAggFeedsNearReq}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PBAggFeedsNearReq, Builder> implements
        PBAggFeedsNearReqOrBuilder {
      /**
       * Starts from the default; the first setter copies it.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 坐标
       * </pre>
       *
       * <code>PBPosition pos = 1;</code>
       */
      public boolean hasPos() {
        // Delegates to the instance without copying.
        return instance.hasPos();
      }
      /**
       * <pre>
       * 坐标
       * </pre>
       *
       * <code>PBPosition pos = 1;</code>
       */
      public Common.PBPosition getPos() {
        return instance.getPos();
      }
      /**
       * <pre>
       * 坐标
       * </pre>
       *
       * <code>PBPosition pos = 1;</code>
       */
      public Builder setPos(Common.PBPosition value) {
        // Copies, then stores value; null throws NullPointerException.
        copyOnWrite();
        instance.setPos(value);
        return this;
      }
      /**
       * <pre>
       * 坐标
       * </pre>
       *
       * <code>PBPosition pos = 1;</code>
       */
      public Builder setPos(
          Common.PBPosition.Builder builderForValue) {
        // Builds the passed position builder now and stores the result.
        copyOnWrite();
        instance.setPos(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 坐标
       * </pre>
       *
       * <code>PBPosition pos = 1;</code>
       */
      public Builder mergePos(Common.PBPosition value) {
        // Combines with any existing position rather than replacing it.
        copyOnWrite();
        instance.mergePos(value);
        return this;
      }
      /**
       * <pre>
       * 坐标
       * </pre>
       *
       * <code>PBPosition pos = 1;</code>
       */
      public Builder clearPos() {  copyOnWrite();
        // Sets pos back to null, so field 1 is no longer written.
        instance.clearPos();
        return this;
      }

      /**
       * <pre>
       * 拉取游标
       * </pre>
       *
       * <code>bytes cursor = 2;</code>
       */
      public ByteString getCursor() {
        // Returns the empty ByteString when no cursor is set.
        return instance.getCursor();
      }
      /**
       * <pre>
       * 拉取游标
       * </pre>
       *
       * <code>bytes cursor = 2;</code>
       */
      public Builder setCursor(ByteString value) {
        // Copies first; ByteString is immutable, so the stored reference cannot later be changed
        // by the caller.
        copyOnWrite();
        instance.setCursor(value);
        return this;
      }
      /**
       * <pre>
       * 拉取游标
       * </pre>
       *
       * <code>bytes cursor = 2;</code>
       */
      public Builder clearCursor() {
        copyOnWrite();
        // Resets to the empty cursor, which drops field 2 from the output.
        instance.clearCursor();
        return this;
      }

      /**
       * <pre>
       * 拉取数量
       * </pre>
       *
       * <code>uint64 count = 3;</code>
       */
      public long getCount() {
        return instance.getCount();
      }
      /**
       * <pre>
       * 拉取数量
       * </pre>
       *
       * <code>uint64 count = 3;</code>
       */
      public Builder setCount(long value) {
        copyOnWrite();
        // Stores any long; zero is omitted on the wire.
        instance.setCount(value);
        return this;
      }
      /**
       * <pre>
       * 拉取数量
       * </pre>
       *
       * <code>uint64 count = 3;</code>
       */
      public Builder clearCount() {
        copyOnWrite();
        instance.clearCount();
        return this;
      }

      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public boolean hasFilter() {
        // True once a filter has been set or merged in.
        return instance.hasFilter();
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Trends.PBTrendFilter getFilter() {
        return instance.getFilter();
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder setFilter(Trends.PBTrendFilter value) {
        copyOnWrite();
        // Null filter throws after the message has been copied.
        instance.setFilter(value);
        return this;
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder setFilter(
          Trends.PBTrendFilter.Builder builderForValue) {
        copyOnWrite();
        instance.setFilter(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder mergeFilter(Trends.PBTrendFilter value) {
        copyOnWrite();
        // Merges into an existing filter rather than replacing it.
        instance.mergeFilter(value);
        return this;
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder clearFilter() {  copyOnWrite();
        // Sets the filter to null, removing field 11.
        instance.clearFilter();
        return this;
      }

    }
    /**
     * Dispatch for PBAggFeedsNearReq; it has no list fields, so freezing needs no extra work.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh request with an empty cursor and null messages.
          return new PBAggFeedsNearReq();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PBAggFeedsNearReq other = (PBAggFeedsNearReq) arg1;
          // Under merging, both positions combine field by field when both are present; otherwise
          // the non-null one is kept.
          pos_ = visitor.visitMessage(pos_, other.pos_);
          // Under merging, other's cursor replaces ours unless other's is the ByteString.EMPTY
          // constant.
          cursor_ = visitor.visitByteString(cursor_ != ByteString.EMPTY, cursor_,
              other.cursor_ != ByteString.EMPTY, other.cursor_);
          // Non-zero count in other wins, as with the other scalars.
          count_ = visitor.visitLong(count_ != 0L, count_,
              other.count_ != 0L, other.count_);
          filter_ = visitor.visitMessage(filter_, other.filter_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Parse loop for the nearby-feeds request.
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 = field 1, length-delimited; a second pos record is merged into the first
                // rather than replacing it.
                case 10: {
                  Common.PBPosition.Builder subBuilder = null;
                  if (pos_ != null) {
                    subBuilder = pos_.toBuilder();
                  }
                  pos_ = input.readMessage(Common.PBPosition.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(pos_);
                    pos_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // Tag 18 = field 2, length-delimited bytes; readBytes returns the whole field, and
                // a later cursor replaces an earlier one.
                case 18: {

                  cursor_ = input.readBytes();
                  break;
                }
                // Tag 24 = field 3 as a varint.
                case 24: {

                  count_ = input.readUInt64();
                  break;
                }
                // Tag 90 = field 11; repeated occurrences merge into one filter.
                case 90: {
                  Trends.PBTrendFilter.Builder subBuilder = null;
                  if (filter_ != null) {
                    subBuilder = filter_.toBuilder();
                  }
                  filter_ = input.readMessage(Trends.PBTrendFilter.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(filter_);
                    filter_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wraps parse errors with the partial request attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // Returned after the parse loop via fall-through, and for direct default lookups.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser once under the class lock.
          if (PARSER == null) {
            synchronized (PBAggFeedsNearReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared frozen empty request.
     */
    private static final PBAggFeedsNearReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PBAggFeedsNearReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PBAggFeedsNearReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PBAggFeedsNearReq> PARSER;

    public static Parser<PBAggFeedsNearReq> parser() {
      // Same parser object on every call.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by PBAggFeedsNearRsp and its Builder: feed list and byte cursor.
   */
  public interface PBAggFeedsNearRspOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    java.util.List<PBAggFeeds> 
        getFeedsList();
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    PBAggFeeds getFeeds(int index);
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    int getFeedsCount();

    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>bytes cursor = 2;</code>
     */
    ByteString getCursor();
  }
  /**
   * Protobuf type {@code PBAggFeedsNearRsp}
   */
  public  static final class PBAggFeedsNearRsp extends
      GeneratedMessageLite<
          PBAggFeedsNearRsp, PBAggFeedsNearRsp.Builder> implements
      PBAggFeedsNearRspOrBuilder {
    /**
     * Starts with the shared empty list and an empty cursor, so an unfilled response encodes to
     * zero bytes.
     */
    private PBAggFeedsNearRsp() {
      feeds_ = emptyProtobufList();
      cursor_ = ByteString.EMPTY;
    }
    private int bitField0_;
    public static final int FEEDS_FIELD_NUMBER = 1;
    /**
     * Feeds in arrival or insertion order; copied before the first write.
     */
    private Internal.ProtobufList<PBAggFeeds> feeds_;
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public java.util.List<PBAggFeeds> getFeedsList() {
      // On a built response this list is frozen and rejects changes.
      return feeds_;
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public java.util.List<? extends PBAggFeedsOrBuilder>
        getFeedsOrBuilderList() {
      return feeds_;
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public int getFeedsCount() {
      return feeds_.size();
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public PBAggFeeds getFeeds(int index) {
      // index must lie within 0..getFeedsCount()-1.
      return feeds_.get(index);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public PBAggFeedsOrBuilder getFeedsOrBuilder(
        int index) {
      return feeds_.get(index);
    }
    /**
     * Copies the shared or frozen list before the first change, leaving other holders of it
     * untouched.
     */
    private void ensureFeedsIsMutable() {
      if (!feeds_.isModifiable()) {
        feeds_ = GeneratedMessageLite.mutableCopy(feeds_);
       }
    }

    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void setFeeds(
        int index, PBAggFeeds value) {
      // Rejects null before touching the list.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFeedsIsMutable();
      feeds_.set(index, value);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void setFeeds(
        int index, PBAggFeeds.Builder builderForValue) {
      ensureFeedsIsMutable();
      // Stores a snapshot built from the passed builder.
      feeds_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(PBAggFeeds value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFeedsIsMutable();
      // Appends; duplicates are kept.
      feeds_.add(value);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(
        int index, PBAggFeeds value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFeedsIsMutable();
      // Inserts at index; index equal to size appends.
      feeds_.add(index, value);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(
        PBAggFeeds.Builder builderForValue) {
      ensureFeedsIsMutable();
      feeds_.add(builderForValue.build());
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(
        int index, PBAggFeeds.Builder builderForValue) {
      ensureFeedsIsMutable();
      feeds_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addAllFeeds(
        Iterable<? extends PBAggFeeds> values) {
      ensureFeedsIsMutable();
      // Appends each element of values in iteration order.
      AbstractMessageLite.addAll(
          values, feeds_);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void clearFeeds() {
      // Swaps in the shared empty list rather than clearing the old one in place.
      feeds_ = emptyProtobufList();
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void removeFeeds(int index) {
      ensureFeedsIsMutable();
      // Removes one element and shifts the rest down.
      feeds_.remove(index);
    }

    /**
     * Field 2 holds bytes, tag 18.
     */
    public static final int CURSOR_FIELD_NUMBER = 2;
    /**
     * Byte cursor in place of the numeric next ID used by the other two responses; empty means the
     * field is not written.
     */
    private ByteString cursor_;
    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>bytes cursor = 2;</code>
     */
    public ByteString getCursor() {
      return cursor_;
    }
    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>bytes cursor = 2;</code>
     */
    private void setCursor(ByteString value) {
      // Null is rejected; empty is allowed and treated as no cursor.
      if (value == null) {
    throw new NullPointerException();
  }
  
      cursor_ = value;
    }
    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>bytes cursor = 2;</code>
     */
    private void clearCursor() {
      
      // Back to the default instance's empty cursor.
      cursor_ = getDefaultInstance().getCursor();
    }

    /**
     * Feeds first as tag-10 records in list order, then the cursor when non-empty.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < feeds_.size(); i++) {
        output.writeMessage(1, feeds_.get(i));
      }
      // An empty cursor writes nothing, so readers see the same bytes as for a response without a
      // cursor.
      if (!cursor_.isEmpty()) {
        output.writeBytes(2, cursor_);
      }
    }

    /**
     * Same terms writeTo emits, cached after the first call.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < feeds_.size(); i++) {
        // One tag byte, a length varint and the feed's own size per element.
        size += CodedOutputStream
          .computeMessageSize(1, feeds_.get(i));
      }
      if (!cursor_.isEmpty()) {
        // Tag, length and bytes of the cursor.
        size += CodedOutputStream
          .computeBytesSize(2, cursor_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static PBAggFeedsNearRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses into a new response through MERGE_FROM_STREAM.
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggFeedsNearRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAggFeedsNearRsp parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggFeedsNearRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PBAggFeedsNearRsp parseFrom(
        InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFeedsNearRsp parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed response.
     */
    public static PBAggFeedsNearRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAggFeedsNearRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PBAggFeedsNearRsp parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFeedsNearRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder over the shared empty response.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PBAggFeedsNearRsp prototype) {
      // Copies prototype's feeds and cursor into a new builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PBAggFeedsNearRsp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PBAggFeedsNearRsp, Builder> implements
        PBAggFeedsNearRspOrBuilder {
      /**
       * Starts on the default, copied at the first write.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public List<PBAggFeeds> getFeedsList() {
        // Unmodifiable wrapper so all list changes go through the builder's copying methods.
        return Collections.unmodifiableList(
            instance.getFeedsList());
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public int getFeedsCount() {
        return instance.getFeedsCount();
      }/**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public PBAggFeeds getFeeds(int index) {
        return instance.getFeeds(index);
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder setFeeds(
          int index, PBAggFeeds value) {
        // Replaces the element at index after copying.
        copyOnWrite();
        instance.setFeeds(index, value);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder setFeeds(
          int index, PBAggFeeds.Builder builderForValue) {
        copyOnWrite();
        instance.setFeeds(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(PBAggFeeds value) {
        copyOnWrite();
        // Appends after copying.
        instance.addFeeds(value);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(
          int index, PBAggFeeds value) {
        copyOnWrite();
        instance.addFeeds(index, value);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(
          PBAggFeeds.Builder builderForValue) {
        copyOnWrite();
        instance.addFeeds(builderForValue);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(
          int index, PBAggFeeds.Builder builderForValue) {
        copyOnWrite();
        instance.addFeeds(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addAllFeeds(
          Iterable<? extends PBAggFeeds> values) {
        copyOnWrite();
        // Appends all of values after the current feeds.
        instance.addAllFeeds(values);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder clearFeeds() {
        copyOnWrite();
        // Leaves an empty shared list in place.
        instance.clearFeeds();
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder removeFeeds(int index) {
        copyOnWrite();
        // Removes the element at index after copying.
        instance.removeFeeds(index);
        return this;
      }

      /**
       * <pre>
       *下次拉取底位ID
       * </pre>
       *
       * <code>bytes cursor = 2;</code>
       */
      public ByteString getCursor() {
        // Returns the empty ByteString when no cursor has been set.
        return instance.getCursor();
      }
      /**
       * <pre>
       *下次拉取底位ID
       * </pre>
       *
       * <code>bytes cursor = 2;</code>
       */
      public Builder setCursor(ByteString value) {
        copyOnWrite();
        // Copies, then stores the cursor; null throws.
        instance.setCursor(value);
        return this;
      }
      /**
       * <pre>
       *下次拉取底位ID
       * </pre>
       *
       * <code>bytes cursor = 2;</code>
       */
      public Builder clearCursor() {
        copyOnWrite();
        // Resets to the empty cursor.
        instance.clearCursor();
        return this;
      }

    }
    /**
     * Dispatch for PBAggFeedsNearRsp, with freezing of the feeds list.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PBAggFeedsNearRsp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so built responses cannot be altered through getFeedsList.
          feeds_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PBAggFeedsNearRsp other = (PBAggFeedsNearRsp) arg1;
          // Under merging, other's feeds are appended after ours, and other's cursor replaces ours
          // unless it is the ByteString.EMPTY constant.
          feeds_= visitor.visitList(feeds_, other.feeds_);cursor_ = visitor.visitByteString(cursor_ != ByteString.EMPTY, cursor_,
              other.cursor_ != ByteString.EMPTY, other.cursor_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Parse loop: feeds accumulate, cursor is overwritten.
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped; an end-group tag stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 = field 1; each record adds one PBAggFeeds, copying the list first if it
                // is still immutable.
                case 10: {
                  if (!feeds_.isModifiable()) {
                    feeds_ =
                        GeneratedMessageLite.mutableCopy(feeds_);
                  }
                  feeds_.add(
                      input.readMessage(PBAggFeeds.parser(), extensionRegistry));
                  break;
                }
                // Tag 18 = field 2 bytes; the last cursor in the input is the one kept.
                case 18: {

                  cursor_ = input.readBytes();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wraps parse errors with the partial response attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // Reached by fall-through after parsing, or directly.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy single creation of the shared parser.
          if (PARSER == null) {
            synchronized (PBAggFeedsNearRsp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Frozen empty response shared by all starting points.
     */
    private static final PBAggFeedsNearRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PBAggFeedsNearRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PBAggFeedsNearRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PBAggFeedsNearRsp> PARSER;

    public static Parser<PBAggFeedsNearRsp> parser() {
      // Returns the one parser created on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by PBAggPersonalReq and its Builder: the same fields as PBAggFollowReq
   * plus skip.
   */
  public interface PBAggPersonalReqOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 用户ID
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     */
    long getUid();

    /**
     * <pre>
     * 起始 ID
     * </pre>
     *
     * <code>uint64 start_tid = 2;</code>
     */
    long getStartTid();

    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    long getCount();

    /**
     * <pre>
     * 跳过数量
     * </pre>
     *
     * <code>uint64 skip = 4;</code>
     */
    long getSkip();

    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    boolean hasFilter();
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    Trends.PBTrendFilter getFilter();
  }
  /**
   * Protobuf type {@code PBAggPersonalReq}
   */
  public  static final class PBAggPersonalReq extends
      GeneratedMessageLite<
          PBAggPersonalReq, PBAggPersonalReq.Builder> implements
      PBAggPersonalReqOrBuilder {
    /**
     * All scalars start at 0 and filter_ starts null.
     */
    private PBAggPersonalReq() {
    }
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * uint64 user ID in a long; zero is not written.
     */
    private long uid_;
    /**
     * <pre>
     * 用户ID
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     */
    public long getUid() {
      return uid_;
    }
    /**
     * <pre>
     * 用户ID
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     */
    private void setUid(long value) {
      
      // Reached only through Builder.setUid after copyOnWrite.
      uid_ = value;
    }
    /**
     * <pre>
     * 用户ID
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     */
    private void clearUid() {
      
      uid_ = 0L;
    }

    public static final int START_TID_FIELD_NUMBER = 2;
    /**
     * Paging start value; zero and absent encode the same.
     */
    private long startTid_;
    /**
     * <pre>
     * 起始 ID
     * </pre>
     *
     * <code>uint64 start_tid = 2;</code>
     */
    public long getStartTid() {
      return startTid_;
    }
    /**
     * <pre>
     * 起始 ID
     * </pre>
     *
     * <code>uint64 start_tid = 2;</code>
     */
    private void setStartTid(long value) {
      
      // Any long is stored, negatives standing for large unsigned values.
      startTid_ = value;
    }
    /**
     * <pre>
     * 起始 ID
     * </pre>
     *
     * <code>uint64 start_tid = 2;</code>
     */
    private void clearStartTid() {
      
      startTid_ = 0L;
    }

    public static final int COUNT_FIELD_NUMBER = 3;
    /**
     * Count as an unsigned 64-bit value; zero is not written.
     */
    private long count_;
    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    public long getCount() {
      return count_;
    }
    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    private void setCount(long value) {
      
      count_ = value;
    }
    /**
     * <pre>
     * 拉取数量
     * </pre>
     *
     * <code>uint64 count = 3;</code>
     */
    private void clearCount() {
      
      count_ = 0L;
    }

    /**
     * Field 4 as a varint gives tag 4 << 3 | 0 = 32.
     */
    public static final int SKIP_FIELD_NUMBER = 4;
    /**
     * The one field here that PBAggFollowReq lacks; like the other scalars it is omitted when 0.
     */
    private long skip_;
    /**
     * <pre>
     * 跳过数量
     * </pre>
     *
     * <code>uint64 skip = 4;</code>
     */
    public long getSkip() {
      return skip_;
    }
    /**
     * <pre>
     * 跳过数量
     * </pre>
     *
     * <code>uint64 skip = 4;</code>
     */
    private void setSkip(long value) {
      
      // No range check: any long is stored and written as unsigned.
      skip_ = value;
    }
    /**
     * <pre>
     * 跳过数量
     * </pre>
     *
     * <code>uint64 skip = 4;</code>
     */
    private void clearSkip() {
      
      // Back to 0, so field 4 disappears from the output.
      skip_ = 0L;
    }

    public static final int FILTER_FIELD_NUMBER = 11;
    /**
     * Optional filter, null when absent, tag 90 on the wire.
     */
    private Trends.PBTrendFilter filter_;
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    public boolean hasFilter() {
      return filter_ != null;
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    public Trends.PBTrendFilter getFilter() {
      // Empty shared filter in place of null for reads.
      return filter_ == null ? Trends.PBTrendFilter.getDefaultInstance() : filter_;
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void setFilter(Trends.PBTrendFilter value) {
      if (value == null) {
        throw new NullPointerException();
      }
      filter_ = value;
      
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void setFilter(
        Trends.PBTrendFilter.Builder builderForValue) {
      filter_ = builderForValue.build();
      
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void mergeFilter(Trends.PBTrendFilter value) {
      // Field-by-field merge when a non-default filter exists; plain replacement otherwise.
      if (filter_ != null &&
          filter_ != Trends.PBTrendFilter.getDefaultInstance()) {
        filter_ =
          Trends.PBTrendFilter.newBuilder(filter_).mergeFrom(value).buildPartial();
      } else {
        filter_ = value;
      }
      
    }
    /**
     * <pre>
     * 过滤项
     * </pre>
     *
     * <code>PBTrendFilter filter = 11;</code>
     */
    private void clearFilter() {  filter_ = null;
      
    }

    /**
     * Writes uid, start ID, count, skip and filter in field-number order, skipping zeros and a
     * null filter.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (uid_ != 0L) {
        output.writeUInt64(1, uid_);
      }
      if (startTid_ != 0L) {
        output.writeUInt64(2, startTid_);
      }
      if (count_ != 0L) {
        output.writeUInt64(3, count_);
      }
      if (skip_ != 0L) {
        // Tag 32 and the varint value; a skip of 0 writes nothing.
        output.writeUInt64(4, skip_);
      }
      if (filter_ != null) {
        output.writeMessage(11, getFilter());
      }
    }

    /**
     * Must stay in step with writeTo; the result is cached.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(1, uid_);
      }
      if (startTid_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(2, startTid_);
      }
      if (count_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(3, count_);
      }
      if (skip_ != 0L) {
        // Example: skip_ = 10 costs 1 tag byte + 1 value byte = 2.
        size += CodedOutputStream
          .computeUInt64Size(4, skip_);
      }
      if (filter_ != null) {
        size += CodedOutputStream
          .computeMessageSize(11, getFilter());
      }
      // Cached value reused by later calls.
      memoizedSerializedSize = size;
      return size;
    }

    public static PBAggPersonalReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses bytes into a fresh request.
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggPersonalReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAggPersonalReq parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggPersonalReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PBAggPersonalReq parseFrom(
        InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggPersonalReq parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed request.
     */
    public static PBAggPersonalReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAggPersonalReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PBAggPersonalReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggPersonalReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder over the shared empty request.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PBAggPersonalReq prototype) {
      // Copies prototype's non-zero fields and filter.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PBAggPersonalReq}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PBAggPersonalReq, Builder> implements
        PBAggPersonalReqOrBuilder {
      /**
       * Starts on the default, copied at the first write.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 用户ID
       * </pre>
       *
       * <code>uint64 uid = 1;</code>
       */
      public long getUid() {
        return instance.getUid();
      }
      /**
       * <pre>
       * 用户ID
       * </pre>
       *
       * <code>uint64 uid = 1;</code>
       */
      public Builder setUid(long value) {
        // Copies before storing, so built messages keep their uid.
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <pre>
       * 用户ID
       * </pre>
       *
       * <code>uint64 uid = 1;</code>
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * <pre>
       * 起始 ID
       * </pre>
       *
       * <code>uint64 start_tid = 2;</code>
       */
      public long getStartTid() {
        return instance.getStartTid();
      }
      /**
       * <pre>
       * 起始 ID
       * </pre>
       *
       * <code>uint64 start_tid = 2;</code>
       */
      public Builder setStartTid(long value) {
        // Copies, then stores the start ID.
        copyOnWrite();
        instance.setStartTid(value);
        return this;
      }
      /**
       * <pre>
       * 起始 ID
       * </pre>
       *
       * <code>uint64 start_tid = 2;</code>
       */
      public Builder clearStartTid() {
        copyOnWrite();
        instance.clearStartTid();
        return this;
      }

      /**
       * <pre>
       * 拉取数量
       * </pre>
       *
       * <code>uint64 count = 3;</code>
       */
      public long getCount() {
        return instance.getCount();
      }
      /**
       * <pre>
       * 拉取数量
       * </pre>
       *
       * <code>uint64 count = 3;</code>
       */
      public Builder setCount(long value) {
        // Copies, then stores the count.
        copyOnWrite();
        instance.setCount(value);
        return this;
      }
      /**
       * <pre>
       * 拉取数量
       * </pre>
       *
       * <code>uint64 count = 3;</code>
       */
      public Builder clearCount() {
        copyOnWrite();
        instance.clearCount();
        return this;
      }

      /**
       * <pre>
       * 跳过数量
       * </pre>
       *
       * <code>uint64 skip = 4;</code>
       */
      public long getSkip() {
        // Returns 0 when skip is unset.
        return instance.getSkip();
      }
      /**
       * <pre>
       * 跳过数量
       * </pre>
       *
       * <code>uint64 skip = 4;</code>
       */
      public Builder setSkip(long value) {
        // Copies, then stores the skip value; any long is accepted.
        copyOnWrite();
        instance.setSkip(value);
        return this;
      }
      /**
       * <pre>
       * 跳过数量
       * </pre>
       *
       * <code>uint64 skip = 4;</code>
       */
      public Builder clearSkip() {
        // Clears skip to 0 after copying.
        copyOnWrite();
        instance.clearSkip();
        return this;
      }

      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public boolean hasFilter() {
        return instance.hasFilter();
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Trends.PBTrendFilter getFilter() {
        return instance.getFilter();
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder setFilter(Trends.PBTrendFilter value) {
        copyOnWrite();
        // Stores the filter; null throws after the copy.
        instance.setFilter(value);
        return this;
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder setFilter(
          Trends.PBTrendFilter.Builder builderForValue) {
        copyOnWrite();
        instance.setFilter(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder mergeFilter(Trends.PBTrendFilter value) {
        copyOnWrite();
        // Merges into the current filter.
        instance.mergeFilter(value);
        return this;
      }
      /**
       * <pre>
       * 过滤项
       * </pre>
       *
       * <code>PBTrendFilter filter = 11;</code>
       */
      public Builder clearFilter() {  copyOnWrite();
        // Removes the filter, so hasFilter turns false.
        instance.clearFilter();
        return this;
      }

    }
    /**
     * Dispatch for PBAggPersonalReq; no list fields, so freezing needs no work.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PBAggPersonalReq();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PBAggPersonalReq other = (PBAggPersonalReq) arg1;
          // Under merging, each scalar from other replaces ours only when other's is non-zero.
          uid_ = visitor.visitLong(uid_ != 0L, uid_,
              other.uid_ != 0L, other.uid_);
          startTid_ = visitor.visitLong(startTid_ != 0L, startTid_,
              other.startTid_ != 0L, other.startTid_);
          count_ = visitor.visitLong(count_ != 0L, count_,
              other.count_ != 0L, other.count_);
          // skip follows the same rule: ours 3 with other 0 stays 3; ours 3 with other 5 becomes
          // 5.
          skip_ = visitor.visitLong(skip_ != 0L, skip_,
              other.skip_ != 0L, other.skip_);
          // The filters are merged when both are present; otherwise the non-null one is kept.
          filter_ = visitor.visitMessage(filter_, other.filter_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Parse loop for the personal request; a repeated scalar keeps its last value.
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = field 1 as a varint.
                case 8: {

                  uid_ = input.readUInt64();
                  break;
                }
                // Tag 16 = field 2 as a varint.
                case 16: {

                  startTid_ = input.readUInt64();
                  break;
                }
                // Tag 24 = field 3 as a varint.
                case 24: {

                  count_ = input.readUInt64();
                  break;
                }
                // Tag 32 = field 4 as a varint.
                case 32: {

                  skip_ = input.readUInt64();
                  break;
                }
                // Tag 90 = field 11; repeats merge into the existing filter.
                case 90: {
                  Trends.PBTrendFilter.Builder subBuilder = null;
                  if (filter_ != null) {
                    subBuilder = filter_.toBuilder();
                  }
                  filter_ = input.readMessage(Trends.PBTrendFilter.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(filter_);
                    filter_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wraps parse errors with the partial request attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // Reached by fall-through after parsing ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation of the shared parser.
          if (PARSER == null) {
            synchronized (PBAggPersonalReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Frozen empty request shared by builders and parsers.
     */
    private static final PBAggPersonalReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PBAggPersonalReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PBAggPersonalReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PBAggPersonalReq> PARSER;

    public static Parser<PBAggPersonalReq> parser() {
      // Same parser object on every call.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by PBAggPersonalRsp and its Builder; same shape as PBAggFollowRsp.
   */
  public interface PBAggPersonalRspOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    java.util.List<PBAggFeeds> 
        getFeedsList();
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    PBAggFeeds getFeeds(int index);
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    int getFeedsCount();

    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>uint64 next_tid = 2;</code>
     */
    long getNextTid();
  }
  /**
   * Protobuf type {@code PBAggPersonalRsp}
   */
  public  static final class PBAggPersonalRsp extends
      GeneratedMessageLite<
          PBAggPersonalRsp, PBAggPersonalRsp.Builder> implements
      PBAggPersonalRspOrBuilder {
    /**
     * Starts with the shared empty list, so an unfilled response has no feeds.
     */
    private PBAggPersonalRsp() {
      feeds_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int FEEDS_FIELD_NUMBER = 1;
    /**
     * Feeds in order; replaced by a mutable copy before the first change.
     */
    private Internal.ProtobufList<PBAggFeeds> feeds_;
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public java.util.List<PBAggFeeds> getFeedsList() {
      // Frozen on a built response, so writes through it throw.
      return feeds_;
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public java.util.List<? extends PBAggFeedsOrBuilder>
        getFeedsOrBuilderList() {
      return feeds_;
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public int getFeedsCount() {
      return feeds_.size();
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public PBAggFeeds getFeeds(int index) {
      // index must lie within 0..getFeedsCount()-1.
      return feeds_.get(index);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    public PBAggFeedsOrBuilder getFeedsOrBuilder(
        int index) {
      return feeds_.get(index);
    }
    /**
     * Copies the shared or frozen list before the first change.
     */
    private void ensureFeedsIsMutable() {
      if (!feeds_.isModifiable()) {
        feeds_ = GeneratedMessageLite.mutableCopy(feeds_);
       }
    }

    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void setFeeds(
        int index, PBAggFeeds value) {
      // Null is rejected before the list is touched.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFeedsIsMutable();
      feeds_.set(index, value);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void setFeeds(
        int index, PBAggFeeds.Builder builderForValue) {
      ensureFeedsIsMutable();
      feeds_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(PBAggFeeds value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFeedsIsMutable();
      // Appends; duplicates are kept.
      feeds_.add(value);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(
        int index, PBAggFeeds value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFeedsIsMutable();
      // Inserts at index, shifting later entries.
      feeds_.add(index, value);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(
        PBAggFeeds.Builder builderForValue) {
      ensureFeedsIsMutable();
      // Appends a snapshot built from the passed builder.
      feeds_.add(builderForValue.build());
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addFeeds(
        int index, PBAggFeeds.Builder builderForValue) {
      ensureFeedsIsMutable();
      feeds_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void addAllFeeds(
        Iterable<? extends PBAggFeeds> values) {
      ensureFeedsIsMutable();
      // Appends each element of values in iteration order.
      AbstractMessageLite.addAll(
          values, feeds_);
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void clearFeeds() {
      // Swaps in the shared empty list instead of clearing in place.
      feeds_ = emptyProtobufList();
    }
    /**
     * <code>repeated PBAggFeeds feeds = 1;</code>
     */
    private void removeFeeds(int index) {
      ensureFeedsIsMutable();
      // Removes one element.
      feeds_.remove(index);
    }

    public static final int NEXT_TID_FIELD_NUMBER = 2;
    /**
     * uint64 next ID in a long; zero is not written.
     */
    private long nextTid_;
    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>uint64 next_tid = 2;</code>
     */
    public long getNextTid() {
      return nextTid_;
    }
    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>uint64 next_tid = 2;</code>
     */
    private void setNextTid(long value) {
      
      nextTid_ = value;
    }
    /**
     * <pre>
     *下次拉取底位ID
     * </pre>
     *
     * <code>uint64 next_tid = 2;</code>
     */
    private void clearNextTid() {
      
      nextTid_ = 0L;
    }

    /**
     * Feeds as tag-10 records in list order, then next_tid when non-zero.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < feeds_.size(); i++) {
        output.writeMessage(1, feeds_.get(i));
      }
      if (nextTid_ != 0L) {
        output.writeUInt64(2, nextTid_);
      }
    }

    /**
     * Mirrors writeTo and caches the total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < feeds_.size(); i++) {
        // Per feed: tag byte, length varint, feed bytes.
        size += CodedOutputStream
          .computeMessageSize(1, feeds_.get(i));
      }
      if (nextTid_ != 0L) {
        // Tag plus varint for a non-zero next ID.
        size += CodedOutputStream
          .computeUInt64Size(2, nextTid_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static PBAggPersonalRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses bytes into a fresh response.
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggPersonalRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAggPersonalRsp parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggPersonalRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PBAggPersonalRsp parseFrom(
        InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggPersonalRsp parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed response.
     */
    public static PBAggPersonalRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAggPersonalRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PBAggPersonalRsp parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggPersonalRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder over the shared empty response.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PBAggPersonalRsp prototype) {
      // Copies prototype's feeds and non-zero next ID.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PBAggPersonalRsp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PBAggPersonalRsp, Builder> implements
        PBAggPersonalRspOrBuilder {
      /**
       * Starts on the default, copied at the first write.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public List<PBAggFeeds> getFeedsList() {
        // Unmodifiable wrapper; changes must go through the builder methods.
        return Collections.unmodifiableList(
            instance.getFeedsList());
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public int getFeedsCount() {
        return instance.getFeedsCount();
      }/**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public PBAggFeeds getFeeds(int index) {
        return instance.getFeeds(index);
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder setFeeds(
          int index, PBAggFeeds value) {
        // Replaces the element at index after copying.
        copyOnWrite();
        instance.setFeeds(index, value);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder setFeeds(
          int index, PBAggFeeds.Builder builderForValue) {
        copyOnWrite();
        instance.setFeeds(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(PBAggFeeds value) {
        copyOnWrite();
        // Appends after copying.
        instance.addFeeds(value);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(
          int index, PBAggFeeds value) {
        copyOnWrite();
        instance.addFeeds(index, value);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(
          PBAggFeeds.Builder builderForValue) {
        copyOnWrite();
        instance.addFeeds(builderForValue);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addFeeds(
          int index, PBAggFeeds.Builder builderForValue) {
        copyOnWrite();
        instance.addFeeds(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder addAllFeeds(
          Iterable<? extends PBAggFeeds> values) {
        copyOnWrite();
        // Appends all of values.
        instance.addAllFeeds(values);
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder clearFeeds() {
        copyOnWrite();
        // Leaves the shared empty list in place.
        instance.clearFeeds();
        return this;
      }
      /**
       * <code>repeated PBAggFeeds feeds = 1;</code>
       */
      public Builder removeFeeds(int index) {
        copyOnWrite();
        // Removes the element at index after copying.
        instance.removeFeeds(index);
        return this;
      }

      /**
       * <pre>
       *下次拉取底位ID
       * </pre>
       *
       * <code>uint64 next_tid = 2;</code>
       */
      public long getNextTid() {
        return instance.getNextTid();
      }
      /**
       * <pre>
       *下次拉取底位ID
       * </pre>
       *
       * <code>uint64 next_tid = 2;</code>
       */
      public Builder setNextTid(long value) {
        copyOnWrite();
        // Copies, then stores the next ID.
        instance.setNextTid(value);
        return this;
      }
      /**
       * <pre>
       *下次拉取底位ID
       * </pre>
       *
       * <code>uint64 next_tid = 2;</code>
       */
      public Builder clearNextTid() {
        copyOnWrite();
        // Resets next ID to 0 after copying.
        instance.clearNextTid();
        return this;
      }

    }
    /**
     * Dispatch for PBAggPersonalRsp, with freezing of its list.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PBAggPersonalRsp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the feeds list so built responses reject changes.
          feeds_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PBAggPersonalRsp other = (PBAggPersonalRsp) arg1;
          // Under merging, feeds are appended after ours and a non-zero next ID from other wins.
          feeds_= visitor.visitList(feeds_, other.feeds_);nextTid_ = visitor.visitLong(nextTid_ != 0L, nextTid_,
              other.nextTid_ != 0L, other.nextTid_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Parse loop: feeds accumulate, next ID is overwritten.
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 = field 1; each record appends one PBAggFeeds, copying the list first if
                // needed.
                case 10: {
                  if (!feeds_.isModifiable()) {
                    feeds_ =
                        GeneratedMessageLite.mutableCopy(feeds_);
                  }
                  feeds_.add(
                      input.readMessage(PBAggFeeds.parser(), extensionRegistry));
                  break;
                }
                // Tag 16 = field 2 as a varint.
                case 16: {

                  nextTid_ = input.readUInt64();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wraps parse errors with the partial response attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // Reached by fall-through after parsing ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy single creation of the parser.
          if (PARSER == null) {
            synchronized (PBAggPersonalRsp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Frozen empty response shared by all starting points.
     */
    private static final PBAggPersonalRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PBAggPersonalRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PBAggPersonalRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PBAggPersonalRsp> PARSER;

    public static Parser<PBAggPersonalRsp> parser() {
      // Returns the parser created on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by PBAggFeeds and its Builder: type code, trend and article.
   */
  public interface PBAggFeedsOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * Feeds类型
     * </pre>
     *
     * <code>int32 type = 1;</code>
     */
    int getType();

    /**
     * <pre>
     * Trend详情
     * </pre>
     *
     * <code>PBTrendDetail trend = 2;</code>
     */
    boolean hasTrend();
    /**
     * <pre>
     * Trend详情
     * </pre>
     *
     * <code>PBTrendDetail trend = 2;</code>
     */
    Trends.PBTrendDetail getTrend();

    /**
     * <pre>
     * Article详情
     * </pre>
     *
     * <code>Article article = 3;</code>
     */
    boolean hasArticle();
    /**
     * <pre>
     * Article详情
     * </pre>
     *
     * <code>Article article = 3;</code>
     */
    ArticleOuterClass.Article getArticle();
  }
  /**
   * Protobuf type {@code PBAggFeeds}
   */
  public  static final class PBAggFeeds extends
      GeneratedMessageLite<
          PBAggFeeds, PBAggFeeds.Builder> implements
      PBAggFeedsOrBuilder {
    /**
     * type_ starts at 0, trend_ and article_ at null; nothing here ties which of trend or article
     * is present to type_, so a feed may hold either, both or neither.
     */
    private PBAggFeeds() {
    }
    /**
     * Field 1 as a varint, tag 8.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * int32: negative values are sign-extended to 64 bits on the wire, so type_ = -1 costs 1 tag
     * byte plus 10 value bytes, while type_ = 1 costs 2 bytes in total.
     */
    private int type_;
    /**
     * <pre>
     * Feeds类型
     * </pre>
     *
     * <code>int32 type = 1;</code>
     */
    public int getType() {
      return type_;
    }
    /**
     * <pre>
     * Feeds类型
     * </pre>
     *
     * <code>int32 type = 1;</code>
     */
    private void setType(int value) {
      
      // Any int is stored; there is no check against a list of known types.
      type_ = value;
    }
    /**
     * <pre>
     * Feeds类型
     * </pre>
     *
     * <code>int32 type = 1;</code>
     */
    private void clearType() {
      
      // Zero means writeTo omits the field.
      type_ = 0;
    }

    /**
     * Field 2 is a message, tag 18.
     */
    public static final int TREND_FIELD_NUMBER = 2;
    /**
     * Null means absent; getTrend substitutes the shared empty detail for reads.
     */
    private Trends.PBTrendDetail trend_;
    /**
     * <pre>
     * Trend详情
     * </pre>
     *
     * <code>PBTrendDetail trend = 2;</code>
     */
    public boolean hasTrend() {
      // Only a stored non-null trend counts as present.
      return trend_ != null;
    }
    /**
     * <pre>
     * Trend详情
     * </pre>
     *
     * <code>PBTrendDetail trend = 2;</code>
     */
    public Trends.PBTrendDetail getTrend() {
      // Returns the empty PBTrendDetail when unset; use hasTrend to tell the cases apart.
      return trend_ == null ? Trends.PBTrendDetail.getDefaultInstance() : trend_;
    }
    /**
     * <pre>
     * Trend详情
     * </pre>
     *
     * <code>PBTrendDetail trend = 2;</code>
     */
    private void setTrend(Trends.PBTrendDetail value) {
      // Null is rejected; use clearTrend to remove the trend.
      if (value == null) {
        throw new NullPointerException();
      }
      trend_ = value;
      
    }
    /**
     * <pre>
     * Trend详情
     * </pre>
     *
     * <code>PBTrendDetail trend = 2;</code>
     */
    private void setTrend(
        Trends.PBTrendDetail.Builder builderForValue) {
      // Stores a snapshot of the passed builder.
      trend_ = builderForValue.build();
      
    }
    /**
     * <pre>
     * Trend详情
     * </pre>
     *
     * <code>PBTrendDetail trend = 2;</code>
     */
    private void mergeTrend(Trends.PBTrendDetail value) {
      // Merges field by field into an existing non-default trend; a null or default trend is
      // simply replaced by value.
      if (trend_ != null &&
          trend_ != Trends.PBTrendDetail.getDefaultInstance()) {
        trend_ =
          Trends.PBTrendDetail.newBuilder(trend_).mergeFrom(value).buildPartial();
      } else {
        trend_ = value;
      }
      
    }
    /**
     * <pre>
     * Trend详情
     * </pre>
     *
     * <code>PBTrendDetail trend = 2;</code>
     */
    private void clearTrend() {  trend_ = null;
      
    }

    /**
     * Field 3 is a message, tag 26.
     */
    public static final int ARTICLE_FIELD_NUMBER = 3;
    /**
     * Optional article; null means absent.
     */
    private ArticleOuterClass.Article article_;
    /**
     * <pre>
     * Article详情
     * </pre>
     *
     * <code>Article article = 3;</code>
     */
    public boolean hasArticle() {
      return article_ != null;
    }
    /**
     * <pre>
     * Article详情
     * </pre>
     *
     * <code>Article article = 3;</code>
     */
    public ArticleOuterClass.Article getArticle() {
      // Returns the shared empty Article when unset.
      return article_ == null ? ArticleOuterClass.Article.getDefaultInstance() : article_;
    }
    /**
     * <pre>
     * Article详情
     * </pre>
     *
     * <code>Article article = 3;</code>
     */
    private void setArticle(ArticleOuterClass.Article value) {
      // Null is rejected.
      if (value == null) {
        throw new NullPointerException();
      }
      article_ = value;
      
    }
    /**
     * <pre>
     * Article详情
     * </pre>
     *
     * <code>Article article = 3;</code>
     */
    private void setArticle(
        ArticleOuterClass.Article.Builder builderForValue) {
      // Stores a snapshot of the passed builder.
      article_ = builderForValue.build();
      
    }
    /**
     * <pre>
     * Article详情
     * </pre>
     *
     * <code>Article article = 3;</code>
     */
    private void mergeArticle(ArticleOuterClass.Article value) {
      // Merges into an existing non-default article; otherwise value replaces it.
      if (article_ != null &&
          article_ != ArticleOuterClass.Article.getDefaultInstance()) {
        article_ =
          ArticleOuterClass.Article.newBuilder(article_).mergeFrom(value).buildPartial();
      } else {
        article_ = value;
      }
      
    }
    /**
     * <pre>
     * Article详情
     * </pre>
     *
     * <code>Article article = 3;</code>
     */
    private void clearArticle() {  article_ = null;
      
    }

    /**
     * Writes type, trend and article in field-number order, each only when non-zero or present.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (type_ != 0) {
        // writeInt32 sign-extends negatives, hence the 10-byte cost noted on type_.
        output.writeInt32(1, type_);
      }
      if (trend_ != null) {
        // Tag 18, length, then the trend's bytes.
        output.writeMessage(2, getTrend());
      }
      if (article_ != null) {
        // Tag 26, length, then the article's bytes.
        output.writeMessage(3, getArticle());
      }
    }

    /**
     * Must match writeTo; cached after the first call.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (type_ != 0) {
        // computeInt32Size gives 1 + 1 = 2 bytes for type 5, and 1 + 10 for any negative type.
        size += CodedOutputStream
          .computeInt32Size(1, type_);
      }
      if (trend_ != null) {
        // Tag, length prefix and the trend's own size.
        size += CodedOutputStream
          .computeMessageSize(2, getTrend());
      }
      if (article_ != null) {
        size += CodedOutputStream
          .computeMessageSize(3, getArticle());
      }
      // Cached until the process ends; the message is not expected to change afterwards.
      memoizedSerializedSize = size;
      return size;
    }

    public static PBAggFeeds parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses one feed entry from bytes.
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggFeeds parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBAggFeeds parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PBAggFeeds parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PBAggFeeds parseFrom(
        InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFeeds parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed feed entry.
     */
    public static PBAggFeeds parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBAggFeeds parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PBAggFeeds parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PBAggFeeds parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder over the shared empty entry.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PBAggFeeds prototype) {
      // Copies prototype's non-zero type and present messages.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PBAggFeeds}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PBAggFeeds, Builder> implements
        PBAggFeedsOrBuilder {
      /**
       * Starts on the default, copied at the first write.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * Feeds类型
       * </pre>
       *
       * <code>int32 type = 1;</code>
       */
      public int getType() {
        return instance.getType();
      }
      /**
       * <pre>
       * Feeds类型
       * </pre>
       *
       * <code>int32 type = 1;</code>
       */
      public Builder setType(int value) {
        // Copies, then stores the type code.
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <pre>
       * Feeds类型
       * </pre>
       *
       * <code>int32 type = 1;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        // Resets type to 0 after copying.
        instance.clearType();
        return this;
      }

      /**
       * <pre>
       * Trend详情
       * </pre>
       *
       * <code>PBTrendDetail trend = 2;</code>
       */
      public boolean hasTrend() {
        // True once a trend has been set or merged in.
        return instance.hasTrend();
      }
      /**
       * <pre>
       * Trend详情
       * </pre>
       *
       * <code>PBTrendDetail trend = 2;</code>
       */
      public Trends.PBTrendDetail getTrend() {
        return instance.getTrend();
      }
      /**
       * <pre>
       * Trend详情
       * </pre>
       *
       * <code>PBTrendDetail trend = 2;</code>
       */
      public Builder setTrend(Trends.PBTrendDetail value) {
        copyOnWrite();
        // Stores the trend after copying; null throws.
        instance.setTrend(value);
        return this;
      }
      /**
       * <pre>
       * Trend详情
       * </pre>
       *
       * <code>PBTrendDetail trend = 2;</code>
       */
      public Builder setTrend(
          Trends.PBTrendDetail.Builder builderForValue) {
        copyOnWrite();
        // Builds the passed builder now and stores the result.
        instance.setTrend(builderForValue);
        return this;
      }
      /**
       * <pre>
       * Trend详情
       * </pre>
       *
       * <code>PBTrendDetail trend = 2;</code>
       */
      public Builder mergeTrend(Trends.PBTrendDetail value) {
        copyOnWrite();
        // Merges into the current trend.
        instance.mergeTrend(value);
        return this;
      }
      /**
       * <pre>
       * Trend详情
       * </pre>
       *
       * <code>PBTrendDetail trend = 2;</code>
       */
      public Builder clearTrend() {  copyOnWrite();
        // Removes the trend, so field 2 is not written.
        instance.clearTrend();
        return this;
      }

      /**
       * <pre>
       * Article详情
       * </pre>
       *
       * <code>Article article = 3;</code>
       */
      public boolean hasArticle() {
        // True once an article has been set or merged in.
        return instance.hasArticle();
      }
      /**
       * <pre>
       * Article详情
       * </pre>
       *
       * <code>Article article = 3;</code>
       */
      public ArticleOuterClass.Article getArticle() {
        return instance.getArticle();
      }
      /**
       * <pre>
       * Article详情
       * </pre>
       *
       * <code>Article article = 3;</code>
       */
      public Builder setArticle(ArticleOuterClass.Article value) {
        copyOnWrite();
        // Stores the article after copying; null throws.
        instance.setArticle(value);
        return this;
      }
      /**
       * <pre>
       * Article详情
       * </pre>
       *
       * <code>Article article = 3;</code>
       */
      public Builder setArticle(
          ArticleOuterClass.Article.Builder builderForValue) {
        copyOnWrite();
        // Builds the passed builder now and stores the result.
        instance.setArticle(builderForValue);
        return this;
      }
      /**
       * <pre>
       * Article详情
       * </pre>
       *
       * <code>Article article = 3;</code>
       */
      public Builder mergeArticle(ArticleOuterClass.Article value) {
        copyOnWrite();
        // Merges into the current article.
        instance.mergeArticle(value);
        return this;
      }
      /**
       * <pre>
       * Article详情
       * </pre>
       *
       * <code>Article article = 3;</code>
       */
      public Builder clearArticle() {  copyOnWrite();
        // Removes the article, so field 3 is not written.
        instance.clearArticle();
        return this;
      }

    }
    /**
     * Dispatch for PBAggFeeds; no list fields, so freezing needs no work.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh entry used as the parse target and as builder copies.
          return new PBAggFeeds();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PBAggFeeds other = (PBAggFeeds) arg1;
          // Under merging, a non-zero type from other replaces ours; 0 leaves ours in place.
          type_ = visitor.visitInt(type_ != 0, type_,
              other.type_ != 0, other.type_);
          // The trends are combined field by field when both are present, otherwise the non-null
          // one is kept.
          trend_ = visitor.visitMessage(trend_, other.trend_);
          // Same rule for the article.
          article_ = visitor.visitMessage(article_, other.article_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Parse loop for one feed entry.
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = field 1; readInt32 reads the varint and keeps its low 32 bits.
                case 8: {

                  type_ = input.readInt32();
                  break;
                }
                // Tag 18 = field 2; a second trend record is merged into the first.
                case 18: {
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
                // Tag 26 = field 3; a second article record is merged into the first.
                case 26: {
                  ArticleOuterClass.Article.Builder subBuilder = null;
                  if (article_ != null) {
                    subBuilder = article_.toBuilder();
                  }
                  article_ = input.readMessage(ArticleOuterClass.Article.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(article_);
                    article_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wraps parse errors with the partial entry attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // Reached by fall-through after the parse loop.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the shared parser once under the class lock.
          if (PARSER == null) {
            synchronized (PBAggFeeds.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Frozen empty entry shared by builders, parsers and getDefaultInstance.
     */
    private static final PBAggFeeds DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PBAggFeeds();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PBAggFeeds getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PBAggFeeds> PARSER;

    public static Parser<PBAggFeeds> parser() {
      // Returns the same parser on every call; the response messages use it to read each tag-10
      // feed record.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
