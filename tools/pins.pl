#!/usr/bin/perl
# Pins the first commit's literal resource ids (the id tables under src/main/java, e.g. res/IdRes.java)
# for each name that some resource defines, so that a literal and its R field name the same resource.
# Usage: pins.pl <java source root> <out res dir> <res dir>...   writes <out>/values/{public,ids}.xml
use strict; use warnings; use File::Find;
my ($java, $out, @res) = @ARGV;
my %type = ('01' => 'attr', '07' => 'dimen', '08' => 'drawable', '09' => 'id', '0c' => 'layout', '11' => 'string');
my (%want, %defined);
find(sub {
  return unless /\.java$/;
  local $/; open(my $h, '<', $_) or die; my $s = <$h>; close $h;
  return unless $s =~ /\b(21\d{8}|0x7f[0-9a-fA-F]{6})\b/;
  while ($s =~ /\b(\w+)\s*=\s*(21\d{8}|0x7f[0-9a-fA-F]{6})\s*;/g) {
    my ($name, $v) = ($1, $2); $v = hex($v) if $v =~ /^0x/;
    my $t = $type{sprintf('%02x', ($v >> 16) & 0xff)} or next;
    $want{$t}{$name} = sprintf('0x%08x', $v);
  }
}, $java);
for my $r (@res) {
  find(sub {
    my $f = $File::Find::name; return unless -f $f;
    my ($dir) = $File::Find::dir =~ m{/([^/]+)$};
    my ($kind) = $dir =~ /^([a-z]+)/;
    if ($kind eq 'values') {
      local $/; open(my $h, '<', $f) or die; my $s = <$h>; close $h;
      while ($s =~ /<(\w[\w-]*)\b([^>]*?)\bname="([^"]+)"([^>]*)>/g) {
        my ($tag, $attrs, $name) = ($1, "$2 $4", $3);
        my $t = $tag eq 'item' && $attrs =~ /type="(\w+)"/ ? $1 : $tag;
        $defined{$t}{$name} = 1;
      }
    } else {
      (my $name = $_) =~ s/\..*$//; $defined{$kind}{$name} = 1;
      if ($f =~ /\.xml$/) {
        local $/; open(my $h, '<', $f) or die; my $s = <$h>; close $h;
        $defined{id}{$1} = 1 while $s =~ /\@\+id\/(\w+)/g;
      }
    }
  }, $r) if -d $r;
}
mkdir $out; mkdir "$out/values";
open(my $p, '>', "$out/values/public.xml") or die; open(my $i, '>', "$out/values/ids.xml") or die;
print $_ "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" for $p, $i;
for my $t (sort keys %want) {
  for my $n (sort keys %{$want{$t}}) {
    next unless $defined{$t}{$n};
    print $p "  <public type=\"$t\" name=\"$n\" id=\"$want{$t}{$n}\"/>\n";
    print $i "  <item type=\"id\" name=\"$n\"/>\n" if $t eq 'id';
  }
}
print $_ "</resources>\n" for $p, $i; close $p; close $i;
